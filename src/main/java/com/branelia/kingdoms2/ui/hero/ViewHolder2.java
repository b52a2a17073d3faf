/*
 * Holds the icon, name and description views of one ActTypeAdapter row, along with the config
 * entry it shows. The adapter that fills these fields is kept as a reference.
 */
package com.branelia.kingdoms2.ui.hero;

import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.model.ConfigEntry;

final class ViewHolder2 {
	
	final ActTypeAdapter adapter;
	ImageView iconView;
	TextView nameView;
	TextView descView;
	ConfigEntry item;

	ViewHolder2(ActTypeAdapter adapter){
		this.adapter = adapter;
	}
	
}
