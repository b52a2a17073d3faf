/*
 * Kept as a row view's tag by MajorTownAdapter, with the name TextView and the Group the row last
 * bound.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.widget.TextView;

import com.branelia.kingdoms2.model.Group;

final class MajorTownHolder {
	final MajorTownAdapter adapter;
	public TextView nameView;
	public Group item;

	MajorTownHolder(MajorTownAdapter adapter) {
		this.adapter = adapter;
	}
}
