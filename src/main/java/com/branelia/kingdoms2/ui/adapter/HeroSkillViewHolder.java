/*
 * Caches one skill row's icon, slot background, name, effect and need views for HeroSkillAdapter;
 * the byte argument is ignored.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HeroSkillViewHolder {
	private HeroSkillViewHolder() {
	}

	HeroSkillViewHolder(byte b) {
		this();
	}
	ImageView icon;
	View iconBg;
	TextView skillName;
	TextView skillDesc;
	TextView need;
}
