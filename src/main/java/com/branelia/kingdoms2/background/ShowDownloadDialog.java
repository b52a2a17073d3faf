/*
 * Runnable that creates a DownloadDialog with the owning task's downloader callback and binds it.
 */
package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.ui.dialog.DownloadDialog;

final class ShowDownloadDialog implements Runnable
{
    final DownloadTask owner;

    ShowDownloadDialog(DownloadTask owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        new DownloadDialog(owner.downloader.callback).bindDialog();
    }
}
