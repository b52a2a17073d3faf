/*
 * Starts and stops the location tracker, with the started flag turning repeated start or stop
 * calls into no-ops.
 */
package com.branelia.kingdoms2.location;

import android.location.Location;

public final class LocationService {
    private boolean started = false;
    private boolean active = false;
    private Location location = null;
    /**
     * Created with the service, so its Baidu client is created then too.
     */
    private LocationTracker tracker = new LocationTracker();

    public void start() {
        if (!started) {
            started = true;
            tracker.start();
        }
    }

    public void stop() {
        if (started) {
            started = false;
            tracker.stop();
        }
    }
}
