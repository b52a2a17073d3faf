/*
 * Runs one hero enhancement through BaseInvoker. execute asks the server to finish the enhancement
 * for the adapter's hero and option type, then copies the returned hero into that same Hero
 * object. onSuccess shows the returned player reward and refreshes the tool view if it is a
 * HeroStrengthenPage.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.net.HeroDetailResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.HeroStrengthenPage;

final class StrengthenTask extends BaseInvoker{
    final StrengthenAdapter adapter;
    private int itemId;
    private HeroDetailResponse data;
    
    public StrengthenTask(StrengthenAdapter adapter,int itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override
    protected void execute() throws GameException {
        data = ServerApi.getInstance().requestHeroEnhanceFinish(
                 adapter.strengthenItem.getId(), itemId);
         // Updating in place lets the adapter and anything else holding this Hero see the new
         // values without rebuilding the list.
         adapter.strengthenItem.update(data.getHero());
    }

    @Override
    protected void onSuccess() {
        context.showReward(data.getPlayer());
        if(context.getToolView()!=null&&context.getToolView() instanceof HeroStrengthenPage){
            ((HeroStrengthenPage)context.getToolView()).refresh();
        }
    }

    @Override
    protected String getFailMessage() {
        return "获取数据失败";
    }

    @Override
    protected String getLoadingMessage() {
        return "正在强化";
    }

}
