/*
 * Caches the child views of one hero list row, so HeroListAdapter can rebind a recycled row
 * without searching its layout again; the fields are filled right after inflation.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.ui.ProgressBar;

final class HeroViewHolder {
    final HeroListAdapter adapter;

    private HeroViewHolder(HeroListAdapter adapter1) {
        adapter = adapter1;
    }

    /**
     * The byte argument is ignored and only exposes the private constructor to the package.
     */
    HeroViewHolder(HeroListAdapter adapter1, byte b) {
        this(adapter1);
    }

    ViewGroup iconLayout;
    TextView qualityName;
    TextView addressText;
    TextView heroName;
    TextView heroLevel;
    TextView stateText;
    ProgressBar progressBar;
    TextView progressDesc;
}
