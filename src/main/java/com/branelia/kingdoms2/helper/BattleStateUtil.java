/*
 * Checks against server time from `GameContext`, so the result depends on the clock offset. A
 * state 2 with time 100 stays 2 at server second 99 and becomes 3 at second 100.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.core.GameContext;

/**
 * A battle state as the server sent it (of a fief, a march or a siege), brought up to now: state 2
 * lasts until its time, in server seconds, and is state 3 from then on. Every other state stands
 * until the server sends a new one.
 */
public final class BattleStateUtil {

	public static int getState(int state, int time) {
		return state == 2 && time <= GameContext.currentTimeSeconds() ? 3 : state;
	}
}
