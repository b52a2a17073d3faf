/*
 * Loader task for WarInfoView. execute fetches the battle info for owner.battle's army id into
 * owner.war and looks up both sides' clans into atkFamily and defFamily. onSuccess then either
 * refreshes an open view or shows it for the first time. owner.battle must be set before the task
 * starts.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.net.RichBattleInfoResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.AttackNoticeDialog;

import java.util.ArrayList;
import java.util.List;

final class BattleLoadTask extends BaseInvoker {
    final WarInfoView owner;
    @Override
    protected final void execute() throws GameException {
        final RichBattleInfoResponse result = ServerApi.getInstance()
                .requestRichBattleInfo(owner.battle.getArmyId());

        owner.war = result.getResult();

        // 查询攻守双方的家族信息
        if (owner.war != null && owner.war.getCity() != null) {
            ArmyRecord own = owner.war.getCity().getSideOneAction();
            ArmyRecord enemy = owner.war.getCity().getSideTwoAction();
            // Each side's total is used as the clan id to look up; a zero or negative total means
            // no clan and is skipped, so the list can be empty.
            List supplyIds = new ArrayList();
            if (own != null && own.getTotal() > 0) {
                supplyIds.add(own.getTotal());
            }
            if (enemy != null && enemy.getTotal() > 0) {
                supplyIds.add(enemy.getTotal());
            }
            List result1 = CacheManager.clanCache
                    .getClans(supplyIds);
            for (final UnitInfo item : (List<UnitInfo>) result1) {
                // A returned clan is matched to a side by comparing its level with that side's
                // total; if both totals are equal, only atkFamily is set.
                if (own != null && item.getLevel() == own.getTotal()) {
                    owner.atkFamily = item;
                } else if (enemy != null && item.getLevel() == enemy.getTotal()) {
                    owner.defFamily = item;
                }
            }
        }

    }

    @Override
    protected final void onSuccess() {
        final int state = owner.war.getState();
        // States 0 and 4 show an AttackNoticeDialog first, the same split WarRefreshCallback
        // makes.
        if (state == 0 || 4 == state) {
            new AttackNoticeDialog(owner.war.getAttackKind(), owner.battle.getArmyId()).bindDialog();
        }
        // Setting firstLoad makes the next refreshLists rebuild both army lists from the new data.
        owner.firstLoad = true;
        if (owner.isShown()) {
            owner.refreshSkills();
            owner.refreshLists();
        } else {
            owner.show();
        }
    }

    @Override
    protected final String getFailMessage() {
        return "";
    }

    @Override
    protected final String getLoadingMessage() {
        return "";
    }

    BattleLoadTask(final WarInfoView owner, final byte size) {
        this.owner = owner;
    }
}
