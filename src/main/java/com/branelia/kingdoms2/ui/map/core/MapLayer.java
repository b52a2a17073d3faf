/*
 * Contract between MapView and what it overlays: draw runs on each redraw after the grid, and
 * onTap receives a tap's map position.
 */
package com.branelia.kingdoms2.ui.map.core;

import android.graphics.Canvas;

/**
 * Something drawn over the map. Taps go to the layers from the top one down until one takes it.
 */
public interface MapLayer {

	void draw(Canvas canvas, MapView mapView);

	/**
	 * Returns true when the tap was handled.
	 */
	boolean onTap(GeoPoint tapPoint);
}
