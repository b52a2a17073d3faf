/*
 * Handles Baidu location fixes: stops the Baidu client once the game holds a location from another
 * provider, and otherwise copies each usable fix into the tracker and posts its report task.
 */
package com.branelia.kingdoms2.location;

import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.branelia.kingdoms2.core.GameContext;

final class BaiduLocationListener implements BDLocationListener {
    final LocationTracker tracker;

    BaiduLocationListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    public void onReceiveLocation(BDLocation location) {
        // Fixes made here use provider "custom", which this guard excludes, so Baidu's own results
        // never stop the client; a null game location also keeps it running.
        Location loc = GameContext.getInstance().getLocation();
        // 已有真实定位时停止百度定位
        if (loc != null
                && !("custom".equals(loc.getProvider())
                        || "last".equals(loc.getProvider()) || "server"
                            .equals(loc.getProvider()))) {
            tracker.stop();
            return;
        }
        // 检查定位结果是否有效
        if (check(location)) {
            tracker.lastLocation = new Location("custom");
            tracker.lastLocation.setLatitude(location.getLatitude());
            tracker.lastLocation.setLongitude(location.getLongitude());
            tracker.lastLocation.setAltitude(location.getAltitude());
            tracker.handler.post(tracker.reportTask);
        }
    }

    public void onReceivePoi(BDLocation poiLocation) {
    }

    private boolean check(BDLocation loc) {
        // Rejects null and any fix whose latitude or longitude is at or below 1, e.g. 0,0.
        return loc != null && loc.getLatitude() > 1d && loc.getLongitude() > 1d;
    }
}
