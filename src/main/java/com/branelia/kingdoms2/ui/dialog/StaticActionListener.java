/*
 * Click handler for a DownloadDialog: it closes the dialog, then queues UpdateDownloader's update
 * task.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.background.UpdateDownloader;

final class StaticActionListener implements OnClickListener {
    final DownloadDialog host;

    StaticActionListener(DownloadDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        this.host.close();
        UpdateDownloader.queueUpdateTask();
    }
}
