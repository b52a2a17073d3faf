/*
 * Callback passed to showConfirm in FindBackTask's phone branch. It opens a VerifyAlert, reaching
 * the VerifyPanel through owner.owner for its context and fromLogin flag.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;

final class FindBackSuccessCallback implements Refreshable {
    final FindBackTask owner;

    FindBackSuccessCallback(FindBackTask owner) {
        super();
        this.owner = owner;
    }

    public final void refresh() {
        new VerifyAlert("自动找回",
                this.owner.owner.context.getResources().getString(R.string.verifi_error_msg),
                null, this.owner.owner.fromLogin).bindDialog();
    }
}
