/*
 * Asks the player to confirm the setoff with a normal button, a gold button priced at the stage's
 * getExpReward value (added only when the stage can be reset), and a close button.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

final class SetoffConfirmDialog extends CustomDialog {
    final SetoffPage page;

    public SetoffConfirmDialog(SetoffPage page, int confirm) {
        super("", 1);
        this.page = page;
        ViewUtils.setChildHtml(contentView, R.id.msg, "你确定要出征吗?");
        // troopMode is 1 for a free confirmation and 2 when confirm is positive (a cost of 20
        // gives mode 2); both setoff listeners pass it to startSetoff.
        int troopMode = 1;
        if (confirm > 0) {
            troopMode = 2;
        }
        addButton(0, "", new SetoffNormalListener(this, page, troopMode));
        if (page.army.canReset(page.target.value))
            addButton(1, "" + page.army.getExpReward(page.target.value),
                    new SetoffGoldListener(this, page, troopMode));
        addButton(2, "", closeListener);
    }

    @Override
    protected final View createContent() {
        return context.inflate(R.layout.setoff_confirm);
    }
}
