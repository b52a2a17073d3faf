/*
 * Runnable that shows a MessageDialog2 whose text is the update error message followed directly by
 * the website string from UpdateDownloader.
 */
package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.dialog.MessageDialog2;

final class ShowErrorDialog implements Runnable
{
    final DownloadTask owner;

    ShowErrorDialog(DownloadTask owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        new MessageDialog2(GameContext.getInstance().getResources()
                .getString(R.string.update_error_msg) + UpdateDownloader.websiteUrl).bindDialog();
    }
}
