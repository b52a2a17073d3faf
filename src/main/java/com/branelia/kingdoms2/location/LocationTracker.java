/*
 * Configures a Baidu location client with GPS on, no cache and no POI data, then registers the
 * listener. It shares lastLocation, reportTask and handler with the listener and reporter, so
 * fixes reach the game on the handler's thread.
 */
package com.branelia.kingdoms2.location;

import android.location.Location;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.branelia.kingdoms2.core.GameContext;

public final class LocationTracker {
    private BaiduLocationListener listener = new BaiduLocationListener(this);
    private LocationClient client = new LocationClient(GameContext.getContext());
    private int interval = 5000;
    private int scanSpan = 10000;
    Location lastLocation = null;
    Runnable reportTask = new LocationReporter(this);
    /**
     * Binds to the Looper of the constructing thread, so the tracker must be built on a thread
     * that has one; reports run there.
     */
    Handler handler = new Handler();

    public LocationTracker() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // 设置发起定位请求的间隔时间
        option.setScanSpan(scanSpan);
        option.disableCache(true);// 禁止启用缓存定位
        option.setPoiNumber(0); // 最多返回POI个数
        option.setPoiDistance(0F); // poi查询距离
        option.setPoiExtraInfo(false); // 是否需要POI的电话和地址等详细信息

        client.setLocOption(option);
        client.registerLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
