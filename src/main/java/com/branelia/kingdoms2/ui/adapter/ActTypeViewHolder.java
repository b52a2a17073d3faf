/*
 * Caches the child views of one act_type_item row, so ActTypeAdapter can rebind a recycled view
 * without calling findViewById again.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ActTypeViewHolder {
	final ActTypeAdapter owner;
	View bonusView;
	ImageView iconView;
	TextView nameText;
	TextView descText;

	ActTypeViewHolder(ActTypeAdapter owner) {
		this.owner = owner;
	}
}
