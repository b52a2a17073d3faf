/*
 * Invoker that asks the server to study targetSkill for the hero and then reports the outcome.
 * execute stores the response in skillResult and updates heroSkillState only when the response
 * flag is set. onSuccess reads the same flag to choose the title and sound for the reward display.
 * onFailure handles a thrown GameException with a confirm dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.net.HeroFlagResponse;
import com.branelia.kingdoms2.server.ServerApi;

final class LearnSkillTask extends
		BaseInvoker {
	final HeroSkillAlert dialog;
	LearnSkillTask(HeroSkillAlert dialog){
		super();
		this.dialog = dialog;
	}
	/**
	 * Set by execute and read by onSuccess; it is null until execute has returned.
	 */
	private HeroFlagResponse skillResult;

	@Override
	protected final void execute() throws GameException {
		skillResult = ServerApi.getInstance().requestHeroSkillStudy(
				dialog.hero.getId(), dialog.heroSkillState.getSkillId(),
				dialog.targetSkill.getTypeId());
		// A false flag is a normal response, not an exception, so local state stays as it was and
		// onSuccess shows the failure title.
		if (skillResult.isFlag()) {
			dialog.heroSkillState.learnSkill(dialog.targetSkill.getTypeId());
			dialog.heroSkillState.setSkill((dialog.targetSkill));
		}
	}

	@Override
	protected final void onFailure(GameException e) {
		SoundEffects.playById(R.raw.sfx_tips3);
		String message;
		if ("修习技能失败".trim().length() != 0) {
			message = "修习技能失败" + e.getDisplayMessage();
		} else {
			message = e.getDisplayMessage();
		}
		GameContext.getInstance().showConfirmDialog("", "", message, null,
				false);
	}
	@Override
	protected final void onSuccess() {
		dialog.cancel();
		if (skillResult.isFlag()) {
			// On success every open dialog is closed, not just this one, before the reward panel
			// appears.
			GameContext.getInstance().closeDialogs();
			SoundEffects.playById(R.raw.sfx_tips2);
			skillResult.getResult().setTitle(
					"技能修习成功<br/>" + dialog.hero.getName() + "习得【"
							+ dialog.targetSkill.getName() + "】");
		} else {
			// 技能修习失败<br/>简雍未修习得该技能！
			SoundEffects.playById(R.raw.sfx_tips3);
			skillResult.getResult().setTitle(
					"技能修习失败<br/>" + dialog.hero.getName() + "未修习得该技能！");
		}
		// The reward panel is shown in both branches, carrying the title chosen above.
		context.showReward(skillResult.getResult(), false, true);
	}

   @Override
   protected final String getFailMessage() {
       return "修习技能失败";
   }
   @Override
   protected final String getLoadingMessage() {
       return "修习技能";
   }
}
