/*
 * Base for image requests. Subclasses set the placeholder name and call load, which stores the url
 * and hands the request to the loader for a placeholder or loaded drawable.
 */
package com.branelia.kingdoms2.background;

import android.graphics.drawable.Drawable;

import com.branelia.kingdoms2.core.GameContext;

public abstract class ImageRequest {
	protected String placeholderName = "stub.png";
	protected String url;

	public String getBaseUrl() {
		return GameContext.baseUrl;
	}

	public abstract void onDrawableLoaded(Drawable drawable);

	protected final void load(String s) {
		url = s;
		ImageLoader.getInstance().display(this);
	}

	public Drawable getDrawable() {
      return GameContext.getInstance().getDrawable(placeholderName);
	}

	public final String getUrl() {
		return url;
	}

	/**
	 * Equality and hash use only the url, so the worker treats all queued requests for one url as
	 * one download.
	 */
	public boolean equals(Object obj) {
		if(!(obj instanceof ImageRequest)) {
           return false;
		}
		
		return ((ImageRequest) obj).url.equals(url);
	}

	public int hashCode() {
		return url.hashCode();
	}
}
