/*
 * Caches the views of a hero list row so that recycled rows skip the id lookups.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.ui.ProgressBar;

final class HeroItemHolder {
	TextView qualityText;
	TextView nameText;
	TextView levelText;
	TextView stateText;
	TextView addressText;
	TextView progressDescText;
	ProgressBar progressBar;
	ViewGroup iconContainer;
}
