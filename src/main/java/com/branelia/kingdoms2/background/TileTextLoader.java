/*
 * Starts a TileTextTask that fills the view from the template and tile ids; the timestamp tag, set
 * first, lets that task tell whether the view is still its own.
 */
package com.branelia.kingdoms2.background;

import android.view.View;

/**
 * Fills a view with a template whose "<tile>" placeholders become the addresses of the tile ids,
 * resolved in the background. The view tag holds a timestamp, so a reused view ignores results
 * of older loaders.
 */
public final class TileTextLoader {
	long stamp = System.currentTimeMillis();
	long[] tileIds;
	View view;
	String template;

	public TileTextLoader(long[] tileIds, View view, String template) {
		this.tileIds = tileIds;
		this.view = view;
		this.template = template;
		view.setTag(Long.valueOf(stamp));
		new TileTextTask(this).start();
	}
}
