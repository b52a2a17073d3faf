/*
 * Runs on its own thread to upload one batch of log lines. It prepends a header naming the network
 * type and the user id (0 when there is no session), posts the batch, then empties it.
 */
package com.branelia.kingdoms2.http;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;

import java.util.List;

final class LogUploader implements Runnable {
	final NetStat owner;
	List lines;
	public LogUploader(NetStat owner, List lines) {
		this.owner = owner;
		this.lines = lines;
	}

	@Override
	public final void run() {


		int id = GameState.session != null ? GameState.session.getUserId() : 0;
		lines.add(0, new StringBuilder().append("*nw*:").append(GameContext.getNetworkType()).append("*id*:").append(id).append("\n").toString());
		HttpUtil.getInstance().postLines(lines);
		lines.clear();
		lines = null;
	}

}
