/*
 * Background invoker that asks the server to place the player's main city near the device
 * location. The constructor packs the location into one long grid position, or 0 when no location
 * is known. execute() requests an empty zone at that position, then a manor load using the
 * returned time, looping while the city is not built. onSuccess() shows the reward carried by the
 * loaded tile.
 */
package com.branelia.kingdoms2.ui.hero;

import android.location.Location;
import android.util.Log;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.SilentInvoker;
import com.branelia.kingdoms2.net.ManorLoadResponse;
import com.branelia.kingdoms2.net.TimeResponse;
import com.branelia.kingdoms2.server.ServerApi;

final class LayDownTask extends SilentInvoker {
	final PanelView castlePanel;
	private long position;
	private ManorLoadResponse tileInfo;

	LayDownTask(PanelView castlePanel) {
		this.castlePanel = castlePanel;
		Location loc = context.getLocation();
		if (loc == null) {
			position = 0;
		} else {
			int lon = (int) (loc.getLongitude() * 1e6);
			int lat = (int) (loc.getLatitude() * 1e6);
			// Degrees become arc-seconds divided by 4, with longitude in the high 32 bits and
			// latitude in the low 32. For example, latitude 30.0 is stored as 30000000, which
			// becomes 30.0 * 3600 = 108000 and then 108000 / 4 = 27000.
			position = ((long) (lon / 1000000f * 3600) / 4 << 32)
					| ((int) (lat / 1000000f * 3600) / 4 & 0xFFFFFFFFL);
		}
	}

	@Override
	protected void execute() throws GameException {
		// The loop stops after three attempts or as soon as the city reports built, whichever
		// comes first.
		int tryCount = 3;
		// 主城尚未建立时最多重试三次
		while (!GameState.cityInfo.isBuilt() && tryCount > 0) {
			tryCount--;
			try {
				TimeResponse response = ServerApi.getInstance()
						.requestEmptyZone(position);
				tileInfo = ServerApi.getInstance().requestManorLoad(
						response.getTime());
			} catch (GameException e) {
				Log.e("LayDownInvoker", e.getMessage());
				// Only the failure on the final attempt is rethrown; earlier failures are logged
				// and the loop tries again.
				if (tryCount <= 0) {
					throw e;
				}
			}
		}
	}

	@Override
	protected void onSuccess() {
		context.showReward(tileInfo.getAccount());
	}
}
