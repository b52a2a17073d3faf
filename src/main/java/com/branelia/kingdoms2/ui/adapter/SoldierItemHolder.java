/*
 * Holds one troop row's views plus the ArmyEntry it currently shows. SoldierAdapter rewrites that
 * entry on each bind and reads it back on click.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.model.ArmyEntry;

final class SoldierItemHolder {
		final SoldierAdapter adapter;
		SoldierItemHolder(final SoldierAdapter adapter){
			this.adapter = adapter;
		}
        public ImageView icon;
        public TextView name;
        public TextView count;
        public TextView desc;
        public ArmyEntry entry;
        public View armType;
}
