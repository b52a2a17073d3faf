/*
 * Runnable that, when run, sets the owning main view's page to the value given at construction.
 */
package com.branelia.kingdoms2.ui;

final class PageSetTask implements Runnable {

	final MainView owner;
	final int value;

	PageSetTask(MainView mainView, int value) {
		this.owner = mainView;
		this.value = value;
	}

	@Override
	public void run() {
		this.owner.page.set(value);
	}

}
