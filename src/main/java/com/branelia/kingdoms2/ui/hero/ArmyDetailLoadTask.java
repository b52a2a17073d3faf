/*
 * Loads a level's army for ArmyDetailPage in the background. It fetches troops and hero info for
 * the LevelCache id, stores them as rewards and requirements, and then opens the page.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.List;

final class ArmyDetailLoadTask extends BaseInvoker {
    final ArmyDetailPage page;

    ArmyDetailLoadTask(ArmyDetailPage page) {
        this.page = page;
    }

    @Override
    protected final void execute() throws GameException {
        List armies = ServerApi.getInstance().requestLordTroops(
                page.levelCache.getId().intValue());
        page.levelCache.setRewards(armies);

        List requirements = ServerApi.getInstance().requestUserHeroInfo(
                page.levelCache.getId().intValue(), (List) null);
        // Both lists are set before onSuccess, because setLevelInfo opens the page directly only
        // when both are non-null.
        page.levelCache.setRequirements(requirements);
    }

    @Override
    protected final void onSuccess() {
        page.open();
    }

    @Override
    protected final String getFailMessage() {
        return "加载数据失败";
    }

    @Override
    protected final String getLoadingMessage() {
        return "加载数据";
    }
}
