/*
 * Immutable integer map position; moving means making a new point, as MapView does on every drag
 * step.
 */
package com.branelia.kingdoms2.ui.map.core;

/**
 * A map position in millionths of a degree.
 */
public final class GeoPoint {
	private final int latE6;
	private final int lonE6;

	public GeoPoint(int latE6, int lonE6) {
		this.latE6 = latE6;
		this.lonE6 = lonE6;
	}

	public final int getLatE6() {
		return latE6;
	}

	public final int getLonE6() {
		return lonE6;
	}
}
