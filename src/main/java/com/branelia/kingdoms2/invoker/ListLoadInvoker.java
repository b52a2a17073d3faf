/*
 * Requests a formation for a campaign stage page and turns the response into BattleData and a
 * BattleView on the worker thread. It also sets GameContext.battleFlag from which side the local
 * player owns. On the UI thread it shows a result window when the battle already has a result, and
 * otherwise binds the battle view with icons. On failure it refreshes the panel view after the
 * base error dialog.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.battle.display.BattleView;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.net.FormationResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.BattleResultWindow;

import java.util.List;

public final class ListLoadInvoker extends BaseInvoker {

	private BattleData battleData;
	private BattleView view;
	private CampaignStage query;
	private int pageIndex;
	private long ownerId;
	private List filter;
	private int start, count; 
	
	public ListLoadInvoker(CampaignStage query, int pageIndex, long ownerId, List filter, int start, int count){
		this.query = query;
		this.pageIndex = pageIndex;
		this.ownerId = ownerId;
		this.filter = filter;
		this.start = start;
		this.count = count;
	}
	
	@Override
	protected final void execute() throws GameException {
		FormationResponse rs = ServerApi.getInstance().requestFormation(query.getTypeId(), query.getStageId(), pageIndex, ownerId, filter, start, count);
		battleData = new BattleData();
		battleData.setPlayer(rs.getPlayer(), query.getMapImage(pageIndex));
		view = new BattleView(battleData, rs.getRewards());
		CacheManager.loadBattleSounds(battleData);
		// The attacking side takes precedence if both sides are local; when neither is local, the
		// flag keeps whatever value it had before.
		if(battleData.getAttackArmy().isLocalOwner()){
			GameContext.battleFlag = 1;
		}else if(battleData.getDefendArmy().isLocalOwner()){
			GameContext.battleFlag = -1;
		}
	}

	@Override
	protected final void onFailure(GameException e) {
		super.onFailure(e);
		GameContext.getInstance().getPanelView().refresh();
	}
	
	@Override
	protected final void onSuccess() {
		// UiUpdateTask also calls hideLoading after onSuccess returns, so the loading indicator is
		// hidden twice on this path.
		GameContext.getInstance().hideLoading();
		if (battleData.hasResult()) {
			new BattleResultWindow().setData(battleData, null, false);
		} else {
			new com.branelia.kingdoms2.ui.e.BattleView().bindBattleWithIcons(view, null);
		}
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "数据加载中...";
	}

}
