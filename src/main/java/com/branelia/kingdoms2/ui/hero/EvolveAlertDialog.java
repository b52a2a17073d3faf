/*
 * Builds the dialog shown when a hero is short of evolve items. Button 1 starts a mode 2 evolve
 * through AlertRmbClickListener, and button 2 uses the inherited closeListener. The given message
 * is set as HTML into the desc view of the inflated layout.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

final class EvolveAlertDialog extends CustomDialog {
    final HeroEvolveWindow owner;

    public EvolveAlertDialog(HeroEvolveWindow window, String message) {
        super("将魂不足", 0);
        owner = window;
        addButton(1, "马上进化", new AlertRmbClickListener(this, window));
        addButton(2, "关    闭", closeListener);
        ViewUtils.setChildHtml(contentView, R.id.desc, message);
    }

    @Override
    protected final View createContent() {
        return context.inflate(R.layout.alert_rmb_hero_evolve, dialogView);
    }
}
