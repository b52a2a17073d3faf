/*
 * Holds references to an icon container and three text fields for one list row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

final class ListItemHolder {
	ViewGroup iconContainer;
	TextView nameText;
	TextView levelText;
	TextView stateText;
}
