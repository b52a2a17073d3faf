/*
 * Reports the player's province to the server and records a city id, running in the background
 * through SilentInvoker. execute turns the device location into a zone code through
 * CacheManager.zoneTable. It sends a copy of the session carrying that code with
 * requestAccountUpdate, then stores the city id on the shared GameState.session. onSuccess shows
 * the returned reward. hideLoading schedules OpenPanelTask while the session still has city id 0.
 */
package com.branelia.kingdoms2.invoker;

import android.location.Location;

import com.branelia.kingdoms2.background.OpenPanelTask;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

public final class CityLocateInvoker extends SilentInvoker {
    private RewardBundle      result;
    /**
     * Stays 0 when no location is available; execute only sets it on the session when it is
     * positive.
     */
    private int cityId=0;
    /**
     * 玩家定位
     */
    private int				  locationCode = 0;
    
    public CityLocateInvoker() {
    	super();
    }

    @Override
    protected final void execute() throws GameException {
    	// Without a session that has a level there is nothing to update, so no server request is
    	// made.
    	if (GameState.session==null||!GameState.session.hasLevel()) return;
		// 玩家定位
        if(GameContext.getInstance().getLocation()!=null){
        	Location location=GameContext.getInstance().getLocation();
        	long coordinate = 0L;
    		if (location == null) {
    			coordinate = 0;
    		} else {
				// Degrees are scaled to whole millionths, then to arc-seconds and divided by 4.
				// For example, longitude 120.0 and latitude 30.0 give 432000 and 108000
				// arc-seconds, so 108000 goes in the high half and 27000 in the low half.
				int longitude = (int) (location.getLongitude() * 1E6);
				int latitude = (int) (location.getLatitude() * 1E6);
				int lon = (int) ((longitude / 1E6f) * 3600);
				int lat = (int) ((latitude / 1E6f) * 3600);
				long lonLong = (long) (lon / 4);
				// Masking the latitude to 32 bits keeps a negative value from filling the high
				// half with sign bits; the cast back to int below restores the sign.
				coordinate = (lonLong << 32) | ((lat / 4) & 0xFFFFFFFFL);
    		}
    		
    		// Each half is divided by gridScale with integer division, which truncates toward
    		// zero, and repacked the same way as the zone lookup key.
    		int locationx = ((int) (coordinate >> 32)) / GameContext.gridScale;
		    int locationy = ((int) (coordinate & 0xFFFFFFFFL)) / GameContext.gridScale;
		    //根据定位信息查找位置编号
		    locationCode=CacheManager.zoneTable.getZoneId((((long) locationx) << 32)
		    		| (locationy & 0xFFFFFFFFL));
		    //获取cityId
		    cityId = CacheManager.countryPropTable.loadSegment(locationCode).getIndex();
		    
        }
        // The province is set on the object returned by copy() rather than on GameState.session.
        // The shared session gets the city id only after requestAccountUpdate returns without
        // throwing.
        LevelCache2 session = GameState.session.copy();
        session.setProvince(locationCode);
        result = ServerApi.getInstance().requestAccountUpdate(session);
        if(cityId >0){
        	GameState.session.setCityId(cityId);
        }
    }

    @Override
    protected final void onSuccess() {

    	GameContext.getInstance();
    	LevelCache2 session = GameState.session;
    	GameContext.getInstance().showReward(result);
    }

    @Override
    protected final void hideLoading() {
    	// While no city id is known, OpenPanelTask is posted on the context handler to run 30 *
    	// 1000 ms later.
    	if (GameState.session != null && GameState.session.getCityId().intValue() == 0) {
    		GameContext.getInstance().getHandler().postDelayed(new OpenPanelTask(), 30 * 1000);
    	}
    }

}
