/*
 * Abstract ToolView base that overrides show() only to defer to the inherited behaviour.
 */
package com.branelia.kingdoms2.ui.hero;

public abstract class BaseScreen extends ToolView {

	@Override
	public void show() {
		super.show();
	}
}
