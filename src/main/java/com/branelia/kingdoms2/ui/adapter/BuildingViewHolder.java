/*
 * Caches a building_line row's icon, state image and two texts for BuildingAdapter.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BuildingViewHolder {
	ImageView iconView;
	ImageView stateView;
	TextView nameText;
	TextView descText;
}
