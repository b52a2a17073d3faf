/*
 * Pixel-to-map conversion that reads MapView's centre, size and scale on every call, so its
 * results follow a drag at once.
 */
package com.branelia.kingdoms2.ui.map.core;

import android.graphics.Point;

/**
 * Converts between screen pixels of a map view and map positions. The view's centre shows its
 * centre point; latitude grows upwards and longitude to the right.
 */
public final class MapProjection {
	private final MapView mapView;

	MapProjection(MapView mapView) {
		this.mapView = mapView;
	}

	public final GeoPoint toGeo(int x, int y) {
		float scale = mapView.getE6PerPixel();
		GeoPoint center = mapView.getCenter();
		// Screen y grows downward, hence half the height minus y: in an 800-pixel-high view at 100
		// units per pixel, y 300 lies 10000 above the centre latitude.
		return new GeoPoint(center.getLatE6() + (int) ((mapView.getHeight() / 2 - y) * scale),
				center.getLonE6() + (int) ((x - mapView.getWidth() / 2) * scale));
	}

	/**
	 * Fills out, or a new Point when out is null, and returns it.
	 */
	public final Point toScreen(GeoPoint geo, Point out) {
		if (out == null)
			out = new Point();
		float scale = mapView.getE6PerPixel();
		GeoPoint center = mapView.getCenter();
		// The casts truncate toward zero, so a round trip through toGeo can be off by a pixel.
		out.x = mapView.getWidth() / 2 + (int) ((geo.getLonE6() - center.getLonE6()) / scale);
		out.y = mapView.getHeight() / 2 - (int) ((geo.getLatE6() - center.getLatE6()) / scale);
		return out;
	}
}
