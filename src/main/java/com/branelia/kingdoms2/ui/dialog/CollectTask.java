/*
 * Server call that collects the output of an ArmyEventDialog's building. On success it closes the
 * dialog, plays the receive sound, titles and shows the returned manor reward, and copies the
 * returned troops into the shared city info.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.net.ManorTroopResponse;
import com.branelia.kingdoms2.audio.SoundEffects;

final class CollectTask extends BaseInvoker {
	private ManorTroopResponse result;
	final ArmyEventDialog owner;
	
	CollectTask(ArmyEventDialog alert) {
		this.owner = alert;
	}
	
	@Override
	protected void execute() throws GameException {
		result = ServerApi.getInstance().requestManorReceive(owner.building.getId());
	}
	
	@Override
	protected void onSuccess() {
		owner.cancel();
		SoundEffects.playById(R.raw.sfx_receive);
		result.getManor().setTitle("收获成功");
		context.showReward(result.getManor(), false, true);
		// Copying into GameState.cityInfo keeps the cached city troops in step with the server
		// after collection.
		GameState.cityInfo.copyFrom(result.getTroops());
	}
	
	@Override
	protected String getFailMessage() {
		return "收获失败";
	}
	
	@Override
	protected String getLoadingMessage() {
		return "收获中";
	}
}
