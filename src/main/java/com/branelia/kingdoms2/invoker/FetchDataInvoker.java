/*
 * Refreshes one Army2. execute loads its troops from the server, resyncs battleInfoCache and adds
 * the returned unit to GameState.armies; onSuccess then redraws that army.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.net.FiefTroopResponse;
import com.branelia.kingdoms2.server.ServerApi;

public final class FetchDataInvoker extends BaseInvoker {
    private Army2 target;
    private FiefTroopResponse resultData; 

    public FetchDataInvoker(Army2 node) {
        this.target = node;
    }

    @Override
    protected final void execute() throws GameException {
        // All three steps finish inside execute, before onSuccess, so refreshArmy sees the updated
        // shared state.
        resultData = ServerApi.getInstance().requestFiefTroops(target.getArmyId());
        GameState.battleInfoCache.syncFromServer();
        GameState.armies.addHero(resultData.getUnit());
    }

    @Override
    protected final void onSuccess() {
        context.refreshArmy(target);
    }

    @Override
    protected final String getFailMessage() {
        return "获取数据失败...";
    }

    @Override
    protected final String getLoadingMessage() {
        return "请稍候";
    }

}
