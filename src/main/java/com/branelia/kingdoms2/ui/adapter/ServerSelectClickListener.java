/*
 * Handles a tap on a server row. It replaces GameState.session with a fresh LevelCache2(0, "")
 * before calling GameContext.selectServer, then asks the adapter's listener, if any, to refresh so
 * the list can redraw.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.StatusTier;

final class ServerSelectClickListener implements View.OnClickListener{
	private StatusTier server;
	final ServerListAdapter adapter;
	
	public  ServerSelectClickListener(ServerListAdapter adapter,StatusTier server){
		this.adapter = adapter;
		this.server = server;
	}

	@Override
	public final void onClick(View v) {
		// Reset the session before switching to the chosen server
		GameState.session = new LevelCache2(0,"");
		GameContext.selectServer(server);
		if(adapter.listener != null){
			adapter.listener.refresh();
		}
	}
}
