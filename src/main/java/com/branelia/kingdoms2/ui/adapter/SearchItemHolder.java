package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child view references for one arm enhancement row.
 */
final class SearchItemHolder {
	ImageView icon;
	TextView name;
	TextView desc;
	TextView state;
	TextView count;
	ImageView stateIcon;
}
