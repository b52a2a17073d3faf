/*
 * Holds one black_list_item row's child views, filled once by BlackListAdapter and read back from
 * the view tag when the row is reused.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

final class BlackListViewHolder {

	ViewGroup iconLayout;
	TextView nameText;
	TextView levelText;
	TextView guildText;
	TextView countryText;
	Button deleteButton;

}
