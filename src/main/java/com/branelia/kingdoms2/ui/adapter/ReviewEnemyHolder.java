/*
 * Caches one enemy child row's views together with the entry it currently shows.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.model.ArmyEntry;

final class ReviewEnemyHolder {
    final ReviewEnemyAdapter owner;
    public ImageView icon;
    public TextView name;
    public TextView count;
    public TextView desc;
    public View troopView;
    /**
     * Rewritten on each bind and read by the adapter's onClick.
     */
    public ArmyEntry item;

    ReviewEnemyHolder(ReviewEnemyAdapter owner) {
        this.owner = owner;
    }
}
