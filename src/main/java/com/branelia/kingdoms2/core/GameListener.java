package com.branelia.kingdoms2.core;

import java.util.List;

/**
 * Told of data that arrived in the background; the screen that shows it sets itself as
 * GameContext.listener.
 */
public interface GameListener {
	/**
	 * Players fetched from the server; they are already in the cache.
	 */
	void onUsersChanged(List users);

	/**
	 * The saved battles changed.
	 */
	void onDataChanged();
}
