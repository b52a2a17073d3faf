/*
 * Moves units, with an optional hero, from one Army2 to another and reports the resulting rewards.
 * execute picks the server call by whether the source is the player's own building in
 * GameState.cityInfo. onSuccess shows an ArmyNotifier of type 4 and the reward, then refreshes the
 * views.
 */
package com.branelia.kingdoms2.invoker;

import java.util.List;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.ArmyNotifier;

public final class MoveArmyInvoker extends BaseInvoker {
    private int				  armyType;

    private Army2               from;

    private Army2               to;

    private List                units;
    private Hero                hero;

    private RewardBundle      result;

    public MoveArmyInvoker(int armyType, Army2 from, Army2 to, List units, Hero h) {
        super();
        this.armyType = armyType;
        this.from = from;
        this.to = to;
        this.units = units;
        this.hero = h;
    }

    @Override
    protected final void execute() throws GameException {
        // Hero id is 0 when there is no hero or its id is already 0.
        long heroId=0l;
    	if(hero!=null&&hero.getId()!=0){
    		heroId = hero.getId();
    	}
    	
        
        // From the own building, requestTroopDispatch is keyed by the target's id and its manor
        // part is kept. Otherwise requestHeroOperation is keyed by the source's id and its fief
        // part is kept.
        boolean local = from.getArmyId() == GameState.cityInfo
                .getBuildingId();
        if (local) {
            result = ServerApi.getInstance().requestTroopDispatch(to.getArmyId(),
                    armyType, units, heroId).getManor();
        } else {
            result = ServerApi.getInstance().requestHeroOperation(from.getArmyId(),
                    armyType, units, heroId).getFief();
        }
    }

    @Override
    protected final void onSuccess() {
    	// Power and hero cap are passed as 0 for this notice.
    	new ArmyNotifier().show(4, CsvReader
				.format(units), result.getItemTotal(), 0,result.getExpTotal(),0,
				CsvReader.formatLocation(to.getArmyId()));

		GameContext.getInstance().showReward(result);
		GameContext.getInstance().refreshViews();
    }

    @Override
    protected final String getFailMessage() {
        return "调动军队失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return "正在调动军队";
    }

}
