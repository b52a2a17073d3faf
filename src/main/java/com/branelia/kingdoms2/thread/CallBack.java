/*
 * A single no-argument action, run by whoever holds it.
 */
package com.branelia.kingdoms2.thread;

/**
 * Work handed to a dialog or an invoker, run once the player confirms or the call succeeds.
 */
public interface CallBack {
	void onCall();
}
