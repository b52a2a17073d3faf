package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;

/**
 * Posts a loaded drawable to the handler thread so request callbacks run there.
 */
final class DrawableDelivery implements Runnable {
	Drawable drawable;
	final ImageLoader loader;
	ImageRequest request;

	public DrawableDelivery(ImageLoader imageloader, Drawable drawable1,
			ImageRequest imageRequest) {
		loader = imageloader;
		drawable = drawable1;
		request = imageRequest;
	}

	public final void run() {
		request.onDrawableLoaded(drawable);
	}
}
