/*
 * Declares a single no-argument refresh callback for implementers to supply.
 */
package com.branelia.kingdoms2.background;

public interface Refreshable {
	void refresh();
}
