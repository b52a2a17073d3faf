/*
 * A callback that receives integer values through onValue and a completion signal through
 * onComplete.
 */
package com.branelia.kingdoms2.background;

public interface ResultListener {
	void onValue(int value);
	
	void onComplete();
}
