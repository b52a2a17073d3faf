/*
 * Harvests a fief item by id. On success it plays a sound, titles the reward and shows it with
 * removeBuff false and refreshFief true.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

public final class ReceiveItemInvoker extends BaseInvoker {
	private long itemId;
	private RewardBundle reward;
	
	public ReceiveItemInvoker(long itemId) {
		this.itemId = itemId;
	}

	@Override
    protected final void execute() throws GameException {
		// The returned reward is kept so onSuccess can show it.
		reward = ServerApi.getInstance().requestFiefReceive(itemId);
	}
	
	@Override
    protected final void onSuccess() {
		SoundEffects.playById(R.raw.sfx_receive);
        reward.setTitle("收获成功");
        context.showReward(reward, false, true);
	}

	@Override
    protected final String getFailMessage() {
		return "收获失败";
	}

	@Override
    protected final String getLoadingMessage() {
		return "收获中";
	}
}
