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
        this.host.close();
        // UpdateDownloader fetches the configured update link, its progress shown on the main
        // view. A popup with a link of its own keeps the app running; without one the app quits.
        new UpdateDownloader(this.host.context.getMainView()).startDownload();
        if (this.host.updateUrl == null) {
            this.host.context.onFinish();
        }
    }
}
