/*
 * Holds the child views of one hero row, found once at inflation by HeroListAdapter3 and reused
 * via the view tag.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.ui.ProgressBar;

final class HeroListHolder {
    ViewGroup iconLayout;
    TextView qualityName;
    TextView heroName;
    TextView heroLevel;
    TextView state;
    TextView address;
    TextView progressDesc;
    ProgressBar progressBar;
}
