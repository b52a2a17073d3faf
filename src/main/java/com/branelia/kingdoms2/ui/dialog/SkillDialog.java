/*
 * Rebuilds one vertical list of HTML rows on every fill: a row per learned skill, then a row for
 * the prop skill, and a placeholder when nothing was added. The full constructor fills at once.
 * showSpoil refills an existing instance and binds it again so the new rows are shown.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyGroup;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.UnitStats;

import java.util.List;

/**
 * Skills of a hero or garrison: each learned skill (Building2) with its effect on every troop
 * entry (ArmyGroup), then the prop skill of the given type id unless that is -1. The battle view
 * keeps one instance and refills it through showSpoil.
 */
public final class SkillDialog extends CustomDialog {

	public SkillDialog() {
		super("技能", 1, true);
	}

	public SkillDialog(List skills, List entries, int propSkillId) {
		this();
		fill(skills, entries, propSkillId);
	}

	public final void showSpoil(List skills, List entries, int propSkillId) {
		fill(skills, entries, propSkillId);
		bindDialog();
	}

	/**
	 * Clearing first makes each showSpoil replace the old rows instead of adding to them.
	 */
	private void fill(List skills, List entries, int propSkillId) {
		((ViewGroup) contentView).removeAllViews();
		if (skills != null) {
			for (Object o : skills) {
				Building2 slot = (Building2) o;
				// A slot with skill id 0 holds no skill and gets no row.
				if (slot.getSkillId() == 0)
					continue;
				StringBuilder text = new StringBuilder("<b>" + slot.getSkill().getName() + "</b>");
				// Example: two troop entries give one row with the bold name and two effect lines;
				// a null list gives the name alone.
				if (entries != null) {
					for (Object entry : entries)
						text.append("<br/>").append(CsvReader.getEffectDesc((ArmyGroup) entry, slot.getSkill()));
				}
				addRow(text.toString());
			}
		}
		if (propSkillId != -1) {
			try {
				// A prop skill that the villageCache lookup fails for is dropped without a row.
				UnitStats skill = (UnitStats) CacheManager.villageCache.get(Integer.valueOf(propSkillId));
				addRow("<b>" + skill.getName() + "</b><br/>" + skill.getDescription());
			} catch (GameException e) {
			}
		}
		// Counted after both passes, so the placeholder appears only when neither a skill nor the
		// prop skill added a row.
		if (((ViewGroup) contentView).getChildCount() == 0)
			addRow("暂无技能");
	}

	private void addRow(String html) {
		View row = context.inflate(R.layout.battle_log_txt);
		ViewUtils.setPlainHtmlText(row, html);
		((ViewGroup) contentView).addView(row);
	}

	@Override
	protected View createContent() {
		LinearLayout rows = new LinearLayout(context.getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		return rows;
	}
}
