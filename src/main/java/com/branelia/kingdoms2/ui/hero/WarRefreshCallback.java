/*
 * Completion callback for openWarDetail. It refreshes the war screen, then opens an
 * ArmyOrderDialog for the battle unless the war state is 0 or 4, which get an AttackNoticeDialog
 * as in BattleLoadTask.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.AttackNoticeDialog;
import com.branelia.kingdoms2.ui.dialog.ArmyOrderDialog;

final class WarRefreshCallback implements Refreshable {
    final WarInfoView owner;

    @Override
    public final void refresh() {
        owner.refresh();
        final int state = owner.war.getState();
        if (state != 0 && 4 != state) {
            new ArmyOrderDialog(owner.battle.getArmyId(), owner.war).bindDialog();
        } else {
            new AttackNoticeDialog(owner.war.getAttackKind(), owner.battle.getArmyId())
                    .bindDialog();
        }
    }

    WarRefreshCallback(final WarInfoView owner) {
        this.owner = owner;
    }

}
