/*
 * Runnable posted to the loader's handler that passes an already loaded drawable to one queued
 * request through its onDrawableLoaded callback.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;

final class DrawableDelivery implements Runnable {
	Drawable drawable;
	final ImageLoader loader;
	ImageRequest request;

	public DrawableDelivery(ImageLoader loader, Drawable drawable,
			ImageRequest imageRequest) {
		this.loader = loader;
		this.drawable = drawable;
		request = imageRequest;
	}

	public final void run() {
		request.onDrawableLoaded(drawable);
	}
}
