/*
 * Abstract source of wheel cells: subclasses report the cell count and build or refill the view
 * shown at each index.
 */
package com.branelia.kingdoms2.ui.wheel;

import android.view.View;

/**
 * Supplies the cells of a wheel: how many there are and the view shown for each index.
 */
public abstract class BaseWheelAdapter {

	public abstract int getItemCount();

	/**
	 * Returns the cell for index; a non-null view is a recycled cell to reuse.
	 */
	public abstract View getView(int index, View view);
}
