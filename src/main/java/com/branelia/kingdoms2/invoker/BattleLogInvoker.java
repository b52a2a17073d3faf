/*
 * Loads a battle report by id, preferring the PlayerInfo already held in GameState.marches and
 * fetching and caching it from the server only when it is missing. The background step builds
 * BattleData and a BattleView and loads the battle sounds. The UI step then binds that view into
 * the UI-side BattleView.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.battle.display.BattleView;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.MarchStore;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.proto.PlayerInfo;
import com.branelia.kingdoms2.server.ServerApi;

public final class BattleLogInvoker extends BaseInvoker {
	private BattleData logData;
	/**
	 * Built off the UI thread in execute and read in onSuccess, which only runs when execute
	 * finished without throwing.
	 */
	private BattleView view;
	private long logId;
	
	public BattleLogInvoker (long logId){
		this.logId = logId;
	}

	@Override
	protected final void execute() throws GameException {
		MarchStore marchStore = GameState.marches;
		PlayerInfo report = marchStore.getPlayer(logId);
		if (report == null) {
			report = ServerApi.getInstance().requestPlayerInfo(logId);
			// Caching here lets a later open of the same log skip the server request.
			marchStore.addPlayer(report);
		}
		logData = new BattleData();
		logData.setPlayer(report);
        view = new BattleView(logData, null);
        CacheManager.loadBattleSounds(logData);
	}
	
	@Override
	protected final void onSuccess() {
		new com.branelia.kingdoms2.ui.e.BattleView().bindBattle(view);
	}

	@Override
	protected final String getFailMessage() {
		return context.getString(R.string.BattleLogInfoInvoker_failMsg);
	}

	@Override
	protected final String getLoadingMessage() {
		return context.getString(R.string.query);
	}

}
