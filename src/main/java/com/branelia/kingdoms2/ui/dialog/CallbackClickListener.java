/*
 * Click handler for a DownloadDialog: it closes the dialog first, then tells the dialog's callback
 * that it completed.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class CallbackClickListener implements OnClickListener {
    final DownloadDialog host;

    CallbackClickListener(DownloadDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        this.host.close();
        this.host.callback.onComplete();
    }
}
