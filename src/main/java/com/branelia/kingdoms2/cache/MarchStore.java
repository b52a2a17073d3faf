/*
 * Holds PlayerInfo objects in a map keyed by their user id, with both methods locking on the
 * store.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.proto.PlayerInfo;

import java.util.HashMap;

/**
 * Battle reports already fetched in this session, keyed by report id, so each one is requested
 * from the server only once.
 */
public final class MarchStore {
	private HashMap players = new HashMap();

	public final synchronized PlayerInfo getPlayer(long id) {
		return (PlayerInfo) players.get(Long.valueOf(id));
	}

	public final synchronized void addPlayer(PlayerInfo player) {
		// A second player with the same user id replaces the first.
		players.put(Long.valueOf(player.getUserId().longValue()), player);
	}
}
