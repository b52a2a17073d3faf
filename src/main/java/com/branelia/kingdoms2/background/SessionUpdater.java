/*
 * Switches GameContext to the given user and stores the current session in file storage under that
 * id, all within the constructor.
 */
package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;

/**
 * Makes the logged-in user the current one: the session is saved under that user, who becomes
 * the last user of the settings.
 */
public final class SessionUpdater {
	public SessionUpdater(int userId) {
		GameContext.userId = userId;
		GameContext.getFileStorage().save(GameState.session, userId);
	}
}
