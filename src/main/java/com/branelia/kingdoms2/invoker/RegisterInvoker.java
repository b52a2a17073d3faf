/*
 * Creates a new player account from a name, a type and a zone code taken from the device location,
 * then loads its data. execute registers, refreshes the returned session, applies the full user
 * data to GameState and saves the key, all before onSuccess runs. onSuccess runs the optional
 * callback, refreshes all screens and starts CpsLogInvoker with a registration label.
 */
package com.branelia.kingdoms2.invoker;

import android.location.Location;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.AesKeyCache;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.server.ServerApi;

public final class RegisterInvoker extends BaseInvoker {
    private String               name;
    private int                  type;
    /**
     * May be null; onSuccess then skips it.
     */
    private Refreshable          callback;
    /**
     * 玩家定位
     */
    private int				  locationCode = 0;

    public RegisterInvoker(String playerName, int type, Refreshable callback) {

        this.name = playerName;
        this.type = type;
        this.callback = callback;
    }

    @Override
    protected final void execute() throws GameException {
    	
    	// 玩家定位
        if(GameContext.getInstance().getLocation()!=null){
        	Location location=GameContext.getInstance().getLocation();
        	long coordinate = 0L;
    		if (location == null) {
    			coordinate = 0;
    		} else {
				// Same packing as in CityLocateInvoker: arc-seconds divided by 4, longitude in the
				// high 32 bits and the masked latitude in the low 32 bits, then each half divided
				// by gridScale.
				int longitude = (int) (location.getLongitude() * 1E6);
				int latitude = (int) (location.getLatitude() * 1E6);
				int lon = (int) ((longitude / 1E6f) * 3600);
				int lat = (int) ((latitude / 1E6f) * 3600);
				long lonLong = (long) (lon / 4);
				coordinate = (lonLong << 32) | ((lat / 4) & 0xFFFFFFFFL);
    		}
    		
    		int locationx = ((int) (coordinate >> 32)) / GameContext.gridScale;
		    int locationy = ((int) (coordinate & 0xFFFFFFFFL)) / GameContext.gridScale;
		    //根据定位信息查找位置编号
		    locationCode=CacheManager.zoneTable.getZoneId((((long) locationx) << 32)
		    		| (locationy & 0xFFFFFFFFL));	
        }
        // locationCode is 0 when no location is available and is sent as is.
        LevelCache2 session = ServerApi.getInstance().requestRegister(
                name, type, locationCode);
        GameState.session = session;
        // The registered session is stored first, then replaced by the refreshed one, so
        // GameState.session holds the new account before the data request.
        GameState.session = ServerApi.getInstance().refreshSession(
                GameState.session);
        GameState.applySync(ServerApi.getInstance().requestUserData(0,
                Integer.MAX_VALUE));
        AesKeyCache.saveKey();             
    }

    @Override
    protected final void onSuccess() {
        if (callback != null) {
            callback.refresh();
        }
        ScreenHost host = context;
        LevelCache2 session = GameState.session;
        context.refreshAll();
        new CpsLogInvoker("注册完成").start();
    }

    @Override
    protected final String getFailMessage() {
        // Building the fail message also resets the main view, so this getter has a side effect.
        context.getMainView().reset();
        return context.getString(R.string.RegisterInvoker_failMsg);
    }

    @Override
    protected final String getLoadingMessage() {
        return context.getString(R.string.RegisterInvoker_loadingMsg);
    }
}
