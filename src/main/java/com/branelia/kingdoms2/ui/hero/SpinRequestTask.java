/*
 * Background request that asks the server for a wheel play of the owner's play type and posts the
 * outcome to the screen's handler. Both callbacks record owner.now and act only while no more than
 * 20 s have passed since owner.startTime, so a reply that arrives later is ignored. A successful
 * reply must carry exactly three reward ids, which become handler messages 2, 3 and 4, one for
 * each position.
 */
package com.branelia.kingdoms2.ui.hero;

import android.os.Message;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.net.MachinePlayResponse;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.List;

final class SpinRequestTask extends BaseInvoker {
	final LuckyWheelScreen owner;
	private MachinePlayResponse result;

	SpinRequestTask(LuckyWheelScreen luckyWheelScreen) {
		this.owner = luckyWheelScreen;
	}

	@Override
	protected void execute() throws GameException {
		result = ServerApi.getInstance().requestMachinePlay(owner.playType);
	}

	@Override
	protected String getLoadingMessage() {
		return null;
	}

	@Override
	protected void showLoading() {
	}

	@Override
	protected String getFailMessage() {
		return "网络错误!您的元宝并未扣除,再试一次吧!";
	}

	@Override
	protected void onFailure(GameException exception) {
		// Even on failure the timer is updated and the error text is kept in lastError. Message 1
		// is sent only in time; for example, exactly 20000 ms elapsed still passes because the
		// test is strictly greater.
		owner.now = System.currentTimeMillis();
		owner.updateTimer();
		// only re-enable while still within the 20 s limit
		if (!(owner.now - owner.startTime > 20000L)) {
			Message message = new Message();
			message.what = 1;
			owner.handler.sendMessage(message);
		}
		owner.lastError = exception.getDisplayMessage();
	}

	@Override
	protected void onSuccess() {
		owner.now = System.currentTimeMillis();
		if (!(owner.now - owner.startTime > 20000L)) {
			List<?> rewardIds;
			rewardIds = result.getRewards();
			if (3 != rewardIds.size()) {
				owner.context.showToast("网络错误，请稍候重试");
			} else {
				if (null != result.getAccount()) {
					context.showReward(result.getAccount());
				}

				if (null != result.getDrawInfo()) {
					GameState.cityInfo.copyFrom(result.getDrawInfo());
				}

				// A count of exactly 1 runs the owner's bonus handling before the result messages
				// are posted.
				if (1 == result.getCount()) {
					owner.applyBonus();
				}

				Message message = new Message();
				message.what = 2;
				// Each id is shifted down by one before posting, so id 3 becomes arg1 2.
				message.arg1 = (Integer) rewardIds.get(0) - 1;
				owner.handler.sendMessage(message);

				Message message2 = new Message();
				message2.what = 3;
				message2.arg1 = (Integer) rewardIds.get(1) - 1;
				owner.handler.sendMessage(message2);

				Message message3 = new Message();
				message3.what = 4;
				message3.arg1 = (Integer) rewardIds.get(2) - 1;
				owner.handler.sendMessage(message3);

				// The three returned entries are compared with ==. The result is 36 when all
				// compare equal, 1 when all differ pairwise, and 6 otherwise.
				owner.resultType = (null == rewardIds
						|| rewardIds.size() != 3 ? 0
						: (rewardIds.get(0) == rewardIds.get(1))
								&& (rewardIds.get(0) == rewardIds.get(2)) ? 36
								: rewardIds.get(0) != rewardIds.get(1)
										&& rewardIds.get(0) != rewardIds.get(2)
										&& rewardIds.get(1) != rewardIds
												.get(2) ? 1 : 6);
				// Only replies with three rewards received within the time limit are added to
				// history.
				owner.history.add(result);
			}
		}
	}
}
