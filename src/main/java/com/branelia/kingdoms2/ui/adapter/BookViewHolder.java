/*
 * Caches the views of one StoreBookAdapter row, so they are looked up once per inflated row.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class BookViewHolder {
	ImageView iconView;
	TextView nameView;
	TextView countView;
	TextView descView;
	Button convertButton;
}
