/*
 * Child views of one statistics grid cell, kept on the cell's tag by HeroStatisticsAdapter.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HeroStatisticsHolder {
    View starLayout;
    ImageView icon;
    TextView rank;
    TextView name;
}
