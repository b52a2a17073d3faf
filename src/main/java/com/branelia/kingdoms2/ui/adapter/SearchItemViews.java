/*
 * Caches one search row's child views; SearchListAdapter fills it once when it inflates the row,
 * then gets it back from the row's tag.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

final class SearchItemViews {
	ViewGroup iconLayout;
	ViewGroup vipLayout;
	ViewGroup userIconLayout;
	TextView name;
	TextView level;
	TextView guild;
	TextView country;
	TextView state;
	TextView vipLevel;
	Button addFriendButton;
}
