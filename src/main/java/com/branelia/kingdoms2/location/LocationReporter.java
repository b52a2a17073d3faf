package com.branelia.kingdoms2.location;

import com.branelia.kingdoms2.core.GameContext;

/**
 * Pushes the tracker's latest location into the screen host; it is posted by the listener after each valid
 * fix.
 */
final class LocationReporter implements Runnable {
    final LocationTracker tracker;

    LocationReporter(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        GameContext.getInstance().updateLocation(tracker.lastLocation);
    }
}
