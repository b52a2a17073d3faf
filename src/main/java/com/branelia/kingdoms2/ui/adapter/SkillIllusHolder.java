/*
 * Caches one skill row's icon and name views, along with the StatusInfo that row shows.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.model.StatusInfo;

final class SkillIllusHolder {
	ImageView icon;
	TextView name;
	StatusInfo illus;
}
