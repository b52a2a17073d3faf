package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Child views of one selection row, kept in the row's tag.
 */
final class HeroDevourViewHolder {
	private HeroDevourViewHolder() {
	}

	HeroDevourViewHolder(byte b) {
		this();
	}

	ViewGroup iconLayout;
	TextView qualityName;
	TextView heroName;
	TextView heroLevel;
	TextView gainExp;
	TextView armProps;
	ViewGroup check;
}
