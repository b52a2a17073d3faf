/*
 * Population refill request for the main city. execute calls ServerApi and keeps the returned
 * rewards; onSuccess plays a sound, shows the rewards and then shows ArmTrainPage again.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Refills the main city's population to its maximum for currency, then redraws the training page.
 */
final class RecoverTask extends BaseInvoker {
	final ArmTrainPage page;
	private RewardBundle rewards;

	private RecoverTask(ArmTrainPage page) {
		this.page = page;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	RecoverTask(ArmTrainPage page, byte unused) {
		this(page);
	}

	@Override
	protected void execute() throws GameException {
		rewards = ServerApi.getInstance().requestManorPopRecover();
	}

	@Override
	protected void onSuccess() {
		SoundEffects.playById(R.raw.sfx_receive);
		context.showReward(rewards);
		// Runs after the reward is shown, so the training page reflects the refill.
		page.onShow();
	}

	@Override
	protected String getFailMessage() {
		return "恢复人口失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "请稍候";
	}
}
