/*
 * Sends units, with an optional hero, on a march toward a target Army2 and reports the outcome.
 * execute calls requestMarch and keeps the total rewards and the target's item template. It also
 * marks the target as plundered when mode is 2. onSuccess shows ArmyNotifier with the units, item
 * and experience totals, target power and hero cap. It then shows the reward and refreshes the
 * views and the target army.
 */
package com.branelia.kingdoms2.invoker;

import java.util.List;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemTemplate;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.ArmyNotifier;

public final class ExpeditionInvoker extends BaseInvoker {
    private int               armyType;

    private int               mode;

    private Army2             from;

    private Army2             to;

    /**
     * Raw list passed both to the server and to CsvReader.format for the notice.
     */
    private List              units;

    private Hero              hero;

    private ItemTemplate      detail;

    private RewardBundle      result;

    /**
     * Passed to requestMarch unchanged.
     */
    private int flags;
    
    public ExpeditionInvoker(int armyType, int mode, Army2 fromNode,
            Army2 target, List units, Hero hero,int flags) {
        super();
        this.armyType = armyType;
        this.mode = mode;
        this.from = fromNode;
        this.to = target;
        this.units = units;
        this.hero = hero;
        this.flags = flags;
    }

    @Override
    protected final void execute() throws GameException {
    	// A missing hero is sent as id 0.
    	long heroId=hero==null?0:hero.getId();
        result = ServerApi.getInstance().requestMarch(to,
                armyType,
                mode, units, heroId, flags).getTotalRewards();
        // Read here so onSuccess can show the target's power.
        detail = to.getItemTemplate();
	    if (mode == 2) {
	        GameState.plunderedStore.markPlundered(to.getArmyId());
	    }
    }

    @Override
    protected final void onSuccess() {
        // Hero cap is shown only when a hero with a positive id took part; otherwise it is 0.
        int p = 0;
        if (hero != null && hero.getId() > 0) {
            p = CacheManager.heroCommonConfigCache.getHeroCap();
        }
        new ArmyNotifier().show(mode, CsvReader.format(units),
                result.getItemTotal(), detail.getPower(),
                result.getExpTotal(), p, CsvReader.formatLocation(to
                        .getArmyId()));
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
        return "出征中";
    }

}
