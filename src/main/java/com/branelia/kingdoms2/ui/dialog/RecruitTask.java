/*
 * Background request that recruits units for RecruitDialog through requestManorDraft, then shows
 * the result. execute reads the count and stores the server response. onSuccess closes the dialog,
 * announces the count, grants the reward, copies the returned manor into GameState.cityInfo and
 * refreshes the tool view.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.net.ManorResponse;
import com.branelia.kingdoms2.server.ServerApi;

final class RecruitTask extends BaseInvoker {
	private ManorResponse result;

	/**
	 * Kept so the success message states the same count that was sent.
	 */
	private int count;

	final RecruitDialog owner;

	RecruitTask(RecruitDialog owner) {
		this.owner = owner;
	}

	@Override
	protected final void execute() throws GameException {
		// The count is read again here, when the request runs, not taken from the click handler.
		this.count = RecruitDialog.getRecruitCount(this.owner);
		this.result = ServerApi.getInstance().requestManorDraft(
				this.owner.loginInfo.getAttack(), this.owner.unit.getId(), 2, this.count);
	}

	@Override
	protected final void onSuccess() {
		// onSuccess depends on result having been set by execute.
		this.owner.cancel();
		SoundEffects.playById(R.raw.sfx_recruit);
		String countText = "" + this.count;
		// The count is wrapped in a font tag using the k7_color5 colour string.
		String highlighted = "<font color='" + this.context.getColorString(R.color.k7_color5)
				+ "'>" + countText + "</font>";
		this.context.showDialog("招募成功", "恭喜你招募了" + highlighted + "名"
				+ this.owner.unit.getName(), false);
		this.context.showReward(this.result.getAccount());
		GameState.cityInfo.copyFrom(this.result.getManor());
		// the training page behind the dialog shows the new count
		this.context.getToolView().onShow();
	}

	@Override
	protected final String getFailMessage() {
		// Shown on failure; the text means training failed.
		return "训练失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "训练中…";
	}
}
