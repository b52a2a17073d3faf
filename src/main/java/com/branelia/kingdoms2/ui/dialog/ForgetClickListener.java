/*
 * Handles the forget button by opening a confirmation alert that names the current skill. The
 * skill is abandoned only after the alert's confirm action runs ForgetConfirmListener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class ForgetClickListener implements View.OnClickListener {
	final HeroSkillAlert dialog;
	ForgetClickListener(HeroSkillAlert dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
		new CustomAlert("遗忘技能", "是否遗忘当前【"
				+ dialog.heroSkillState.getSkill().getName() + "】技能", "确定",
				new ForgetConfirmListener(this), "", null, "取消")
				.bindDialog();
	}
}
