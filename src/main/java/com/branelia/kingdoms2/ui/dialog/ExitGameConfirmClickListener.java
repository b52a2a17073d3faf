/*
 * Confirm handler for ExitGameDialog. It cancels the dialog and then runs the dialog's
 * exitCallback, if the dialog was given one.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class ExitGameConfirmClickListener implements View.OnClickListener {
    final ExitGameDialog dialog;

    ExitGameConfirmClickListener(ExitGameDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.cancel();
        if(this.dialog.exitCallback != null) {
            this.dialog.exitCallback.refresh();
       }
    }
}
