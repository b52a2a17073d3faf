/*
 * Callback for a horizontal drag, given the distance moved.
 */
package com.branelia.kingdoms2.ui;

public interface MoveListener
{
	public void onMove(float dx);
}
