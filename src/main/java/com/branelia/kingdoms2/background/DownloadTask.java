/*
 * Streams the update package into the downloader's file on the thread that runs it, and reports
 * through runnables posted to the host's UI thread. Those runnables read downloaded and total from
 * this object, so both fields are shared with the UI thread.
 */
package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.core.GameContext;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new client package into the downloader's file on a worker thread, posting the
 * percentage done; when it is complete the install dialog opens, a failure shows the error
 * dialog.
 */
final class DownloadTask implements Runnable {
	final UpdateDownloader downloader;
	int downloaded;
	int total;

	DownloadTask(UpdateDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		ScreenHost host = GameContext.getInstance();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(UpdateDownloader.updateUrl)
					.openConnection();
			// getContentLength gives -1 when the server sends no length.
			total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(downloader.apkFile);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					downloaded += count;
					// A progress update is posted after every chunk of up to 8192 bytes.
					host.post(new ProgressRunnable(this));
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			// Reached only when the loop hit end of stream without an IOException.
			host.post(new ShowDownloadDialog(this));
		} catch (IOException e) {
			host.post(new ShowErrorDialog(this));
		}
	}
}
