/*
 * Worker loop for the image loader's queue. It reads the oldest request without removing it and
 * downloads its url. It then removes every queued request with the same url, and posts a delivery
 * for each one if the download succeeded and the drawable resolves.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;

import java.util.Iterator;

final class LoadWorker implements Runnable {
	final ImageLoader loader;

	LoadWorker(ImageLoader loader) {
		this.loader = loader;
	}

	@SuppressWarnings("rawtypes")
	public final void run() {
		do{
			ImageRequest request = null;
			synchronized (loader.queue) {
				// On an empty queue the thread waits and the pass ends with no request, so the
				// loop checks the queue again after each wake.
				if (loader.queue.size() != 0)
					request = (ImageRequest) loader.queue.getFirst();
				else
					try {
						loader.queue.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			}
			if (request != null) {
				boolean downloaded = false;
				try {
					loader.downloadImage(request.getUrl(),
							request.getBaseUrl());
					downloaded = true;
				} catch (GameException e) {
					// A failed download still removes the matching requests, but with no callback,
					// so their placeholder stays.
					;
				}
				Drawable drawable = GameContext.getInstance().getDrawable(
						request.getUrl());
				// 移除队列中所有相同的请求，下载成功时逐个回调
				synchronized (loader.queue) {
					for (Iterator iterator = loader.queue.iterator(); iterator
							.hasNext();) {
						ImageRequest queued = (ImageRequest) iterator
								.next();
						if (queued.equals(request)) {
							iterator.remove();
							if (downloaded && drawable != null)
								loader.handler.post(new DrawableDelivery(
										loader, drawable, queued));
						}
					}

				}

			}
		}while (true);

	}
}
