/*
 * Adapts BaseScreen to pages that supply a single content view: the root view is getContent(),
 * building the views calls populate(), and showing and hiding call onResume and onPause, which do
 * nothing unless a subclass overrides them.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

/**
 * A page whose whole content is built in one pass: populate() inflates and fills the content view.
 * onResume and onPause run as the page is shown and hidden.
 */
public abstract class BasePage extends BaseScreen {

	protected abstract View getContent();

	protected abstract void populate();

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Builds the content from the page's current data and shows it.
	 */
	public final void refreshPage() {
		open();
	}

	@Override
	protected final View getRootView() {
		return getContent();
	}

	@Override
	protected final void initViews() {
		populate();
	}

	@Override
	public final void onShow() {
		onResume();
	}

	@Override
	public final void onHide() {
		onPause();
	}
}
