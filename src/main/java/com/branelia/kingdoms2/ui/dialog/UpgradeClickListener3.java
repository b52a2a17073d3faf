/*
 * Upgrade button handler that checks the hero's level and star requirements locally before it
 * starts UpgradeSkillTask.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.CacheManager;

final class UpgradeClickListener3 implements View.OnClickListener {
	final HeroSkillAlert dialog;
	UpgradeClickListener3(HeroSkillAlert dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
		// Level is checked before stars. For example, level 30 against getDefense 35 shows error
		// 427 and skips the star check. Level 40 with 2 stars against getBuildTime 3 shows error
		// 439.
		if (dialog.hero.getLevel() < dialog.targetSkill.getDefense()) {
			dialog.context.showToast(CacheManager.errCodeCache
					.getErrorMessage((short) 427));
		} else {
			if (dialog.hero.getStar() < dialog.targetSkill.getBuildTime()) {
				dialog.context.showToast(CacheManager.errCodeCache
						.getErrorMessage((short) 439));
			}
			else {
				new UpgradeSkillTask(dialog).start();
			}
		}
	}
}
