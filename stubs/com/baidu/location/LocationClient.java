// Stand-in for the location SDK's client (LocationClient): a device that reports one location,
// read from the system properties location.latitude, location.longitude and location.altitude
// (default 39.9042, 116.4074, 44.0), to the registered listener on start and then once every scan
// span until stop, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

public class LocationClient implements Runnable {
	private final Handler handler;
	private BDLocationListener listener;
	private int scanSpan;

	public LocationClient(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setLocOption(LocationClientOption option) {
		scanSpan = option.scanSpan;
	}

	public void registerLocationListener(BDLocationListener listener) {
		// A later call replaces this listener, whereas the SDK's client keeps every listener
		// registered with it.
		this.listener = listener;
	}

	public void start() {
		handler.removeCallbacks(this);
		handler.post(this);
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// the next fix is posted first, so a listener that stops the client stops it for good
		if (scanSpan > 0) {
			handler.postDelayed(this, scanSpan);
		}
		listener.onReceiveLocation(new BDLocation(
				Double.parseDouble(System.getProperty("location.latitude", "39.9042")),
				Double.parseDouble(System.getProperty("location.longitude", "116.4074")),
				Double.parseDouble(System.getProperty("location.altitude", "44.0"))));
	}
}
