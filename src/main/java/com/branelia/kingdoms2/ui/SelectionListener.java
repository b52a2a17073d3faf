/*
 * Receives the building chosen by a tap on the map.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.model.Building;

public interface SelectionListener
{
	public void onSelect(Building b);
}
