/*
 * Shows the price of opening a copy before the setoff: a message line, hidden when it is null or
 * only spaces, a confirm label, then a confirm button wired to CopyConfirmListener and a close
 * button.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

final class SetoffCopyDialog extends CustomDialog {
    final SetoffPage page;

    public SetoffCopyDialog(SetoffPage page, String message, String button, boolean isGold, int cost) {
        super("", 1);
        this.page = page;
        if (message == null || message.trim().length() == 0) {
            ViewUtils.hideChild(contentView, R.id.msg);
        } else {
            ViewUtils.setChildHtml(contentView, R.id.msg, message);
        }
        ViewUtils.setChildHtml(contentView, R.id.confirm, button);
        // isGold and cost go to the listener, which checks currency only when isGold is true.
        addButton(0, "", new CopyConfirmListener(this, page, isGold, cost));
        addButton(1, "", closeListener);
    }

    @Override
    protected final View createContent() {
        return context.inflate(R.layout.setoff_confirm);
    }
}
