/*
 * Works out in its constructor which cache segments are absent from the cache directory, then in
 * run fetches each one through the image downloader. It posts a start tip, one progress tip per
 * segment and a done tip to the handler. Each tip gets this task, whose pending list and dialog
 * are package-visible fields.
 */
package com.branelia.kingdoms2.invoker;

import android.app.ProgressDialog;
import android.os.Handler;

import com.branelia.kingdoms2.background.ImageDownloader;
import com.branelia.kingdoms2.cache.CsvCache;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.core.CacheFileInfo;
import com.branelia.kingdoms2.core.GameContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the config segments not yet stored, on a worker thread. Its start, its progress (the
 * 50..70 band of the loading dialog) and its end are posted to the handler.
 */
public final class UpdateCfgTask implements Runnable {
	final List<String> pending = new ArrayList<String>();
	final ProgressDialog progress;
	private final Handler handler;

	public UpdateCfgTask(ProgressDialog progress, Handler handler) {
		this.progress = progress;
		this.handler = handler;
		// Segment numbers run from 1 up to the number of cache file names, inclusive: three names
		// give segments 1, 2 and 3, and any already found are left out.
		for (int i = 1; i <= CacheFileInfo.fileNames.size(); i++) {
			String name = CsvCache.getSegmentName(i);
			if (GameContext.getFileStorage().findFile(name, AppConfig.cacheDir) == null) {
				pending.add(name);
			}
		}
	}

	@Override
	public void run() {
		handler.post(new UpdateCfgStartTip(this));
		int total = pending.size();
		for (int i = 0; i < total; i++) {
			ImageDownloader.getInstance().ensureLoaded(pending.get(i));
			// Progress goes out as (total, done) with done counted from 1, so the last tip has
			// done equal to total. With nothing pending, only the start and done tips are posted.
			handler.post(new UpdateCfgProgressTip(this, total, i + 1));
		}
		handler.post(new UpdateCfgDoneTip(this));
	}
}
