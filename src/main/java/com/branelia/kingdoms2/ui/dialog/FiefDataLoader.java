/*
 * Fetches what FiefDetailDialog needs before it can show a fief and writes it into the dialog's
 * fields. onSuccess then has the dialog display it. The two message methods supply the text shown
 * while loading and on failure.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.server.ServerApi;

final class FiefDataLoader extends BaseInvoker {
    final FiefDetailDialog owner;

    FiefDataLoader(FiefDetailDialog d) {
        owner = d;
    }

    @Override
    protected String getLoadingMessage() {
        return "加载数据";
    }

    @Override
    protected String getFailMessage() {
        return "加载数据失败";
    }

    @Override
    protected void execute() throws GameException {
        // For the user's own fief, the protection entry comes from the local fief cache. The clan
        // comes from the selected reinforcement squad's hero, if a squad is selected.
        if (GameState.session.getUserId() == owner.fief.getSide()) {
            owner.protection = GameState.fiefs.getItem(owner.fief.getArmyId());
            LevelCache2 user = GameState.session;
            // The selection is brought up to date before the squad is read.
            if (GameState.reinforcements.hasSelection()) {
                GameState.reinforcements.updateSelection(false);
                Squad squad = GameState.reinforcements.getSelected();
                if (null != squad) {
                    owner.clan = squad.getHero();
                }
            }
        } else if (!ArmyRecord.isSpecialId(owner.fief.getSide())) {
            owner.ownerCity = ServerApi.getInstance()
                    .requestRichOtherUserInfo(owner.fief.getSide(),
                            1284L);//查看其他领主的城池
            // Clan is set only when the owner is in a guild; otherwise it is left as it
            // was.
            if (owner.ownerCity.buildDetail().hasPositive()) {
                owner.clan = CacheManager.clanCache.getClan(owner.ownerCity
                        .getPriority());//查看其他领主的城内情况
            }
        }
    }

    @Override
    protected void onSuccess() {
        // Runs after execute has filled the fields that showFiefInfo reads.
        owner.showFiefInfo();
    }
}
