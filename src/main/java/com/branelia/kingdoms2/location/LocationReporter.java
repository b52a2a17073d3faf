package com.branelia.kingdoms2.location;

import com.branelia.kingdoms2.config.Config;

/**
 * Pushes the tracker's latest location into Config; it is posted by the listener after each valid
 * fix.
 */
final class LocationReporter implements Runnable {
    final LocationTracker tracker;

    LocationReporter(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        Config.getInstance().updateLocation(tracker.lastLocation);
    }
}
