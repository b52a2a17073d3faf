/*
 * Runs a trade offer request (modes 0 and 1) or a skill learn request (mode 2) and turns the
 * returned player info into BattleData and a BattleView for display. It updates several GameState
 * caches along the way. Any other mode returns before a request and leaves warData null, so
 * onSuccess refreshes onDone and then onFail if set, instead of binding a view. For a handled
 * mode, execute deletes the request's battle record, records a troop owner in fiefData and may set
 * a rank time on the targeted fief march. It also calls removeHero on GameState.armies, loads
 * sounds and sets GameContext.warFlag.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.battle.display.BattleView;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.MarchStore;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.AllyLimitConfig;
import com.branelia.kingdoms2.model.Army;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.TroopGroup;
import com.branelia.kingdoms2.net.SkillLearnResponse;
import com.branelia.kingdoms2.net.TradeResponse;
import com.branelia.kingdoms2.proto.PlayerInfo;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.ArrayList;

public final class WarInvoker extends BaseInvoker {
	private PlayerInfo report;
	private BattleView pageData;
	private BattleData warData = null;
	private int mode, type, areaId;
	private long targetId, requestId;
	private Refreshable onDone, onFail;
	
	public WarInvoker(int mode, int type, int areaId, long targetId, long requestId, Refreshable onDone) {
		this.mode = mode;
		this.type = type;
		this.areaId = areaId;
		this.targetId = targetId;
		this.requestId = requestId;
		this.onDone = onDone;
		this.onFail = null;
	}

	@Override
	protected final void execute() throws GameException {
		RewardBundle rewards = null;
		if (1 == this.mode || 0 == this.mode){
			TradeResponse rs = ServerApi.getInstance().requestTradeOffer(type, areaId, targetId);
			report = rs.getPlayer();
			rewards = rs.getRewards();
		}else if (2 == this.mode){
			SkillLearnResponse rs = ServerApi.getInstance().requestSkillLearn(type, areaId, targetId);
			report = rs.getPlayer();
			rewards = rs.getRewards();
		}else{
			return;
		}
		// The record is deleted before the player info is processed, so it is gone even if a later
		// step throws.
		GameState.battleInfoCache.deleteRecord(requestId);
		MarchStore marchStore = GameState.marches;
		PlayerInfo player = report;
		// cache the received player info unless it is already known
		if (marchStore.getPlayer(player.getUserId().longValue()) == null) {
			marchStore.addPlayer(player);
		}
		warData = new BattleData();
		warData.setPlayer(report);
		new ArrayList<Long>(1).add(Long.valueOf(warData.getAttackArmy().getArrivalTime()));
		Army defArmy = null;
		if (warData != null){
			// For types 1 and 3 the troop owner comes from the defending army, otherwise from the
			// attacking one; only the first group's user id is used.
			if (type == 1 || type == 3){
				defArmy = warData.getDefendArmy();
		    }else{
		    	defArmy = warData.getAttackArmy();
		    }
			if (GameState.fiefData != null && warData != null ){
				// An army with no summary, no group list or an empty list leaves fiefData
				// unchanged.
				boolean empty = defArmy == null || defArmy.getSummary() == null ||
						defArmy.getSummary().getGroups() == null || defArmy.getSummary().getGroups().size() == 0;
				if (!empty){
					TroopGroup unit = (TroopGroup) defArmy.getSummary().getGroups().get(0);
					GameState.fiefData.setTroopOwner(unit.getUserId());
				}
			
			}
		}
		
		// The rank is set only when the level passes isSpecialId, both armies share the same
		// arrival time and that time is a key in the holy fief table.
		if (ArmyRecord.isSpecialId(report.getLevel().intValue()) && warData.getDefendArmy().getArrivalTime() == warData.getAttackArmy().getArrivalTime()
				&& CacheManager.holyFiefTable.containsFief(Long.valueOf(warData.getAttackArmy().getArrivalTime()))){
			AllyLimitConfig config = (AllyLimitConfig) CacheManager.holyFiefTable.get(Long.valueOf(warData.getAttackArmy().getArrivalTime()));
			MarchOrder march = GameState.fiefs.getItem(targetId);
			if (march != null){
				// The rank becomes the current time in seconds plus the config's limit time; at
				// 1,000,000 ms and a limit of 60, it is 1000 + 60 = 1060.
				march.getArmy().setRank((int) (GameContext.currentTimeMillis() / 1000L + config.getLimitTime()));
			}
		}
		pageData = new BattleView(warData, rewards);
		if (warData != null){
			CacheManager.loadBattleSounds(warData);
			GameState.armies.removeHero(warData.getAttackArmy().getArrivalTime());
			// When the battle is level limited, the war flag keeps its previous value; otherwise
			// the attacker takes precedence if both sides are local.
			if(!warData.isLevelLimited()){
				if(warData.getAttackArmy().isLocalOwner()){
					GameContext.warFlag = 1;
				}else if(warData.getDefendArmy().isLocalOwner()){
					GameContext.warFlag = -1;
				}
			}
		}
	}
	
	
	@Override
	protected final void onSuccess() {
		if (null != onDone){
			onDone.refresh();
		}
		if(warData != null){
			new com.branelia.kingdoms2.ui.e.BattleView().bindBattleWithIcons(pageData, onFail);
		}else{
			if (null != onFail) {
				onFail.refresh();
			}
		}
	}

	
	@Override
	protected final String getFailMessage() {
		return context.getString(R.string.WarInvoker_failMsg);
	}

	@Override
	protected final String getLoadingMessage() {
		return context.getString(R.string.WarInvoker_loadingMsg);
	}

}
