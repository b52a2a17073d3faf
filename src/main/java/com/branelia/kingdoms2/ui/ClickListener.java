/*
 * Callback for a tap, given the touch point's coordinates.
 */
package com.branelia.kingdoms2.ui;

public interface ClickListener
{
	public void onPress(float x, float y);
}
