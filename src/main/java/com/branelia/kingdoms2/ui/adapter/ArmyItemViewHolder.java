/*
 * Holds one army row's image and text views so a reused row needs no new lookups.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ArmyItemViewHolder
{
    ImageView icon;
    ImageView stateIcon;
    TextView stateText;
    TextView nameText;
    TextView countText;
    TextView descText;
    TextView priceText;

    ArmyItemViewHolder() {
    }

    /**
     * The byte argument is ignored.
     */
    ArmyItemViewHolder(final byte b) {
        this();
    }
}
