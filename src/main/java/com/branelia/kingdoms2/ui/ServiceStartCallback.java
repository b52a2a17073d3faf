/*
 * Refreshable callback that, on each refresh, starts a new DeleteSDCardImgInvoker.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.invoker.DeleteSDCardImgInvoker;
import com.branelia.kingdoms2.background.Refreshable;

final class ServiceStartCallback implements Refreshable {

	final MainView owner;

	ServiceStartCallback(MainView mainView) {
		this.owner = mainView;
	}

	@Override
	public void refresh() {
		new DeleteSDCardImgInvoker().start();
	}

}
