/*
 * Per-row state for CityAdapter: the text view to fill and the TierInfo last bound, which the
 * click handler reads.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.widget.TextView;

import com.branelia.kingdoms2.model.TierInfo;

final class CityViewHolder {
    public TextView provinceText;
    public TierInfo city;
    final CityAdapter adapter;

    CityViewHolder(CityAdapter adapter) {
        this.adapter = adapter;
    }
}
