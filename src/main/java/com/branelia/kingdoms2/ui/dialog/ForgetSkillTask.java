/*
 * Invoker that abandons the hero's current skill. execute asks the server to drop it and then
 * clears the local skill state. onSuccess closes the dialog, shows a toast and refreshes the tool
 * view.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

final class ForgetSkillTask extends
		BaseInvoker {
	final HeroSkillAlert dialog;
	ForgetSkillTask(HeroSkillAlert dialog){
		super();
		this.dialog = dialog;
	}
	@Override
	protected final void execute() throws GameException {
		 ServerApi.getInstance().requestHeroSkillAbandon(dialog.hero.getId(), dialog.heroSkillState.getSkillId());
		 // This line is reached only if the server call returned without throwing, so the local
		 // state is not cleared for a request that threw.
		 dialog.heroSkillState.forget();
	}

	@Override
	protected final void onSuccess() {
		dialog.cancel();
		dialog.context.showToast("遗忘技能成功");
		dialog.context.getToolView().refresh();
	}

	@Override
	protected final String getFailMessage() {
		return "遗忘失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "遗忘技能";
	}
}
