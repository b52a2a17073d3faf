/*
 * Carries out a troop dispatch confirmed in a DispatchConfirmTip, reading origin, target, troop,
 * hero and amount from that owner. execute either asks for a planting amount, or plays the assault
 * sound and starts the invoker that matches the mode.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.invoker.ExpeditionInvoker;
import com.branelia.kingdoms2.invoker.MoveArmyInvoker;
import com.branelia.kingdoms2.invoker.TroopDeployInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.ui.alert.DispatchConfirmTip;

public final class TroopAction {
    final DispatchConfirmTip owner;
    /**
     * When true, tier 2 skips the amount dialog and dispatches directly.
     */
    private boolean quiet;
    private int tier;
    private int mode;
    private int amount;

    public TroopAction(DispatchConfirmTip host, int tier, int mode, boolean quiet, int amount) {
        this.owner = host;
        this.quiet = false;
        this.tier = tier;
        this.mode = mode;
        this.quiet = quiet;
        this.amount = amount;
    }

    public final void execute() {
        // Tier 2 without quiet opens PlantAmountDialog with the amount and closes the owner;
        // nothing is dispatched and no sound plays here.
        if (!quiet && this.tier == 2) {
            new PlantAmountDialog(this.amount).bindDialog();
            this.owner.close();
        } else {
            SoundEffects.playById(R.raw.sfx_assault);
            // Modes outside 1 to 4 play the sound but start no invoker.
            switch (this.mode) {
                case 1:
                    // Mode 1 sends the owner's selected amount only when the target owner id is
                    // positive and not special; otherwise the amount is 0.
                    if (this.owner.target.getOwnerId() > 0 && !ArmyRecord.isSpecialId(this.owner.target.getOwnerId())) {
                        new ExpeditionInvoker(this.tier, this.mode, this.owner.origin, this.owner.target, this.owner.troopInfo, this.owner.heroInfo, this.owner.getSelectedAmount()).start();
                        break;
                    } else {
                        new ExpeditionInvoker(this.tier, this.mode, this.owner.origin, this.owner.target, this.owner.troopInfo, this.owner.heroInfo, 0).start();
                        break;
                    }
                case 2:
                    new ExpeditionInvoker(this.tier, this.mode, this.owner.origin, this.owner.target, this.owner.troopInfo, this.owner.heroInfo, 0).start();
                    break;
                case 3:
                    new TroopDeployInvoker(this.tier, this.owner.origin, this.owner.target, this.owner.troopInfo, this.owner.heroInfo).start();
                    break;
                case 4:
                    new MoveArmyInvoker(this.tier, this.owner.origin, this.owner.target, this.owner.troopInfo, this.owner.heroInfo).start();
                    break;
            }
        }
    }
}
