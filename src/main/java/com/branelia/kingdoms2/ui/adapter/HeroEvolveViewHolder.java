/*
 * Caches the child views of one hero_list_item row for HeroEvolveAdapter, including the progress
 * bar, so they are looked up once; the byte constructor argument is ignored.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.ui.ProgressBar;

final class HeroEvolveViewHolder {
	private HeroEvolveViewHolder() {
	}

	HeroEvolveViewHolder(byte b) {
		this();
	}
	ViewGroup iconLayout;
	TextView qualityName;
	TextView heroName;
	TextView heroLevel;
	TextView state;
	TextView addressTitle;
	TextView address;
	ProgressBar progressBar;
	TextView progressDesc;
}
