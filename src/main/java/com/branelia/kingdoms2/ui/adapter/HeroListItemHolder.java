/*
 * Caches the views of one hero list row, so HeroListAdapter4 looks them up only when the row is
 * first inflated.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.ui.ProgressBar;

final class HeroListItemHolder {
        ViewGroup iconLayout;
        TextView qualityName;
        TextView heroName;
        TextView heroLevel;
        TextView state;
        TextView address;
        ProgressBar progressBar;
        TextView progressDesc;
}
