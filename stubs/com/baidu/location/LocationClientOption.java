// Stand-in for the location SDK's request options (LocationClientOption): keeps what the caller
// sets; the stand-in LocationClient uses the scan span.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int scanSpan;
	boolean cacheDisabled;
	int poiNumber;
	float poiDistance;
	boolean poiExtraInfo;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Milliseconds between two fixes; 0 gives one fix per start. */
	public void setScanSpan(int scanSpan) {
		// Any positive span repeats here, whereas the SDK locates only once for a span below 1000.
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean cacheDisabled) {
		this.cacheDisabled = cacheDisabled;
	}

	public void setPoiNumber(int poiNumber) {
		this.poiNumber = poiNumber;
	}

	public void setPoiDistance(float poiDistance) {
		this.poiDistance = poiDistance;
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
		this.poiExtraInfo = poiExtraInfo;
	}
}
