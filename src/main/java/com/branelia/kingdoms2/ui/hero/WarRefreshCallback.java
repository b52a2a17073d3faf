package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.ArmyDialog;
import com.branelia.kingdoms2.ui.dialog.ArmyOrderDialog;

final class WarRefreshCallback implements Refreshable {
    final WarInfoView owner;

    @Override
    public final void refresh() {
        owner.refresh();
        final int state = owner.war.getState();
        if (state != 0 && 4 != state) {
            new ArmyOrderDialog(owner.battle.getArmyId(), owner.war).show();
        } else {
            new ArmyDialog(owner.war.getAttackKind(), owner.battle.getArmyId())
                    .show();
        }
    }

    WarRefreshCallback(final WarInfoView owner) {
        this.owner = owner;
    }

}
