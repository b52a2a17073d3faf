/*
 * Click handler for a PopupHost: it closes the popup, then starts a FinishQuestInvoker for the
 * popup's quest, but only if the popup carries one.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.invoker.FinishQuestInvoker;

final class InfoClickListener implements OnClickListener {
    final PopupHost host;

    InfoClickListener(PopupHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        this.host.close();
        if (this.host.quest != null) {
            new FinishQuestInvoker(this.host.quest).start();
        }
    }
}
