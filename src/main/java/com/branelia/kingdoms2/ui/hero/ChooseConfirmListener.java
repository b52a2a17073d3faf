/*
 * Confirms the choice in DevourChooseWindow by copying the current selection into its backup, then
 * going back.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class ChooseConfirmListener implements View.OnClickListener {
    final DevourChooseWindow owner;

    ChooseConfirmListener(DevourChooseWindow devourWindow2) {
        owner = devourWindow2;
    }

    @Override
    public final void onClick(View v) {
        // After this, backup equals selected, so restoring from backup in consumesBack keeps the
        // confirmed choice.
        owner.backup.clear();
        owner.backup.addAll(owner.selected);
        owner.context.onBack();
    }
}
