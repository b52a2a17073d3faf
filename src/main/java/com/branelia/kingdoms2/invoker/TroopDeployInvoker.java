/*
 * Attacks a target Army2 with a list of units and an optional hero, then reports the outcome.
 * execute calls requestAttack with the target's side, id and role and keeps the total rewards.
 * onSuccess shows an ArmyNotifier of type 3 and the reward, refreshes the views and redraws the
 * target.
 */
package com.branelia.kingdoms2.invoker;

import java.util.List;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.ArmyNotifier;

public final class TroopDeployInvoker extends BaseInvoker {
    private int                 armyType;

    private Army2               from;

    private Army2               to;

    private List                units;
    
    private Hero hero; 

    private RewardBundle      result;

    public TroopDeployInvoker(int type, Army2 fromNode, Army2 toNode, List units, Hero h) {
        super();
        this.armyType = type;
        this.from = fromNode;
        this.to = toNode;
        this.units = units;
        this.hero=h;
    }

    @Override
    protected final void execute() throws GameException {
    	// A missing hero is sent as id 0.
    	long heroId=hero==null?0:hero.getId();
    	
    	result = ServerApi.getInstance().requestAttack(to.getSide(), to.getArmyId(), armyType,
                to.getRole(), units, heroId).getTotalRewards();
	    	    	
    }

    @Override
    protected final void onSuccess() {
		// Hero cap is shown only for a hero with a positive id, otherwise 0; power is always
		// passed as 0.
		int p = 0;
		if (hero != null && hero.getId() > 0) {
			p = CacheManager.heroCommonConfigCache.getHeroCap();
		}
		new ArmyNotifier().show(3, CsvReader
				.format(units), result.getItemTotal(), 0,result.getExpTotal(),p,
				CsvReader.formatLocation(to.getArmyId()));

		// The reward is shown before the views refresh, and the target is redrawn last.
		context.showReward(result);
		GameContext.getInstance().refreshViews();
		context.refreshArmy(to);
    }

    @Override
    protected final String getFailMessage() {
        return "出征失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return "正在出征";
    }

}
