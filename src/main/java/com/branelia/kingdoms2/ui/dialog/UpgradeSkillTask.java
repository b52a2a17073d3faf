/*
 * Invoker that upgrades a learned skill to targetSkill. It sends the same study request as
 * learning, keeps the returned reward bundle in resultPanel, and applies the new skill to
 * heroSkillState only when the response flag is set. onSuccess closes this dialog, titles the
 * panel according to the flag, plays the matching sound and shows the panel. Unlike learning, it
 * leaves other dialogs open.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.net.HeroFlagResponse;
import com.branelia.kingdoms2.server.ServerApi;

final class UpgradeSkillTask extends
		BaseInvoker {
	final HeroSkillAlert dialog;
	UpgradeSkillTask(HeroSkillAlert dialog){
		super();
		this.dialog = dialog;
	}
	/**
	 * Both fields are set in execute and are read by onSuccess.
	 */
	private RewardBundle resultPanel;
	private HeroFlagResponse skillResult;


	@Override
	protected final void execute() throws GameException {
		 skillResult = ServerApi.getInstance().requestHeroSkillStudy(
				dialog.hero.getId(), dialog.heroSkillState.getSkillId(),
				dialog.targetSkill.getTypeId());
		resultPanel = skillResult.getResult();
		if (skillResult.isFlag()) {
			dialog.heroSkillState.learnSkill(dialog.targetSkill.getTypeId());
			dialog.heroSkillState.setSkill((dialog.targetSkill));
		}
	}

	@Override
	protected final void onSuccess() {
		dialog.cancel();
		if (skillResult.isFlag()) {
			resultPanel.setTitle("技能升级成功");
			SoundEffects.playById(R.raw.sfx_tips2);
		} else {
			SoundEffects.playById(R.raw.sfx_tips3);
			resultPanel.setTitle("技能升级失败<br/>看来这次运气不好，没升上去…");
		}
		context.showReward(resultPanel, false, true);
	}

   @Override
   protected final String getFailMessage() {
       return "升级失败";
   }
   @Override
   protected final String getLoadingMessage() {
       return "升级技能";
   }
}
