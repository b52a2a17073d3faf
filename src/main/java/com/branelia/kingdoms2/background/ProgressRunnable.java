/*
 * Reports download progress as a whole percentage; for example, 512 of 2048 gives 25.
 */
package com.branelia.kingdoms2.background;

final class ProgressRunnable implements Runnable
{

    final DownloadTask owner;

    ProgressRunnable(DownloadTask owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.downloader.callback.onValue(owner.downloaded * 100 / owner.total);
    }
}
