/*
 * Base for screen views. It binds the shared game context and then calls init(), which runs before
 * any subclass field initializers, so init() cannot rely on values those initializers assign.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.controller.ScreenHost;

public abstract class BaseView {
public ScreenHost context = GameContext.getInstance();
public BaseView() {
super();
this.init();
}

protected void init() {
}
}
