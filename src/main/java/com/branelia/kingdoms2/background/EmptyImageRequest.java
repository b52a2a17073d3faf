/*
 * Image request that starts a load as soon as it is built and ignores every drawable delivered to
 * it.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;

public final class EmptyImageRequest extends ImageRequest {
	public EmptyImageRequest(String s) {
		load(s);
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable) {
	}
}
