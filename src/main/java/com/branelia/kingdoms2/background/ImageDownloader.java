/*
 * Makes sure a named image is available. It checks raw resources first, then the cached file, and
 * only then downloads the image from the fallback URL into storage.
 */
package com.branelia.kingdoms2.background;

import java.io.IOException;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.http.HttpUtil;

public final class ImageDownloader {
	private static final ImageDownloader INSTANCE = new ImageDownloader();
	AppConfig storage;

	private ImageDownloader() {
		storage = GameContext.getFileStorage();
	}

	public static ImageDownloader getInstance() {
		return INSTANCE == null ? new ImageDownloader() : INSTANCE;
	}

	/**
	 * Fetches s1 followed by s up to three times. An IOException or an empty body uses up one try,
	 * and the first non-empty body is written under s and returns true.
	 */
	private boolean download(String s, String s1) {
		boolean flag = false;
		int i = 0;
		do {
			if (i >= 3)
				return flag;
			try {
				byte bytes[] = HttpUtil.getInstance().fetchBytes(
						(new StringBuilder(String.valueOf(s1))).append(s)
								.toString());
				if (bytes != null && bytes.length != 0) {
					storage.writeFile(bytes, s);
					flag = true;
					break;
				}
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
			}
			i++;
		} while (true);
		return flag;
	}

	public final boolean ensureLoaded(String s) {
		boolean flag;
		if (GameContext.getInstance().getIdentifier(s, "raw") > 0)
			flag = true;
		else if (storage.findFile(s, AppConfig.cacheDir) != null)
			flag = true;
		else
			flag = download(s, GameContext.fallbackUrl);
		return flag;
	}
}
