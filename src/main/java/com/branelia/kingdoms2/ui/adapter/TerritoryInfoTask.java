/*
 * Loads the brief of one fief for a clicked battle log and opens FiefDetailDialog with it. execute
 * sends a one-element id list and keeps the first Army2 returned. On an empty result it leaves the
 * field null, and onSuccess branches on that field.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.FiefDetailDialog;

import java.util.Arrays;
import java.util.List;

final class TerritoryInfoTask extends BaseInvoker {
    private long territoryId;
    private Army2 territory;
    final BattleLogAdapter adapter;

    public TerritoryInfoTask(BattleLogAdapter adapter, long territoryId) {
        this.adapter = adapter;
        this.territoryId = territoryId;
    }

    @Override
    protected void execute() throws GameException {
        // The long is autoboxed into a fixed-size, one-element List<Long>.
        List<Long> idList = Arrays.asList(territoryId);
        List<Army2> result = ServerApi.getInstance().requestFiefBriefs(idList);
        if (!result.isEmpty()) {
            territory = result.get(0);
        }
    }

    @Override
    protected void onSuccess() {
        // Loaded, npc and visible territories open the fief detail. A territory matching none
        // opens nothing and shows no alert.
        if (territory != null) {
            if (territory.isNeutral() || territory.isBeneficial() || territory.isDebuff()) {
                new FiefDetailDialog().loadFief(territory);
            }
        } else {
            // This is reached when the server returned no brief, since execute then leaves
            // territory null.
            context.showMessage("获取领地信息失败");
        }
    }

    @Override
    protected String getFailMessage() {
        return "获取信息失败";
    }

    @Override
    protected String getLoadingMessage() {
        return "加载中";
    }

}
