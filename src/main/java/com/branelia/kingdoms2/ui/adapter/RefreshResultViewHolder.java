/*
 * Caches the text views and icon layout of one refresh result row for RefreshResultAdapter and
 * keeps that adapter as owner; the byte argument is ignored.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

final class RefreshResultViewHolder {
	final RefreshResultAdapter owner;
	private RefreshResultViewHolder(RefreshResultAdapter hireHeroAdapter) {
		owner = hireHeroAdapter;
	}

	RefreshResultViewHolder(RefreshResultAdapter adapter, byte b) {
		this(adapter);
	}
	TextView typeName;
	TextView name;
	TextView staticSkill;
	TextView skillType;
	TextView armProps;
	ViewGroup iconLayout;
}
