/*
 * A single-method answer; result is true only when the server confirms the order paid.
 */
package com.branelia.pay;

/**
 * Answer of PayDispatcher.dispatch: whether the game server confirms the order paid.
 */
public interface Callback {
	void onResult(boolean result);
}
