package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child view references for one search result row.
 */
final class SearchItemHolder {
	ImageView icon;
	TextView name;
	TextView level;
	TextView guild;
	TextView country;
	ImageView newIcon;
}
