package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.background.UpdateDownloader;

final class JumpClickListener implements OnClickListener {
    final PopupHost host;

    JumpClickListener(PopupHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        this.host.dismiss();
        // A popup-supplied link downloads while the app keeps running; without one the configured
        // update link is used and the app quits.
        if (this.host.updateUrl != null) {
            new UpdateDownloader(this.host.updateUrl).startDownload();
        } else {
            new UpdateDownloader(this.host.context.getConfig().getUpdateUrl()).startDownload();
            this.host.context.quit();
        }
    }
}
