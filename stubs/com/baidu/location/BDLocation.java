// Stand-in for the location SDK's fix (BDLocation): the latitude, longitude and altitude the
// stand-in LocationClient reports.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final double altitude;

	BDLocation(double latitude, double longitude, double altitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getAltitude() {
		return altitude;
	}
}
