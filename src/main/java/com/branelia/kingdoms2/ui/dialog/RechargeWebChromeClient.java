/*
 * Progress callback for the recharge page. It shows the loading view and hides the scroll area
 * until progress reaches 100, then swaps them.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

final class RechargeWebChromeClient extends WebChromeClient {
	final RechargeScreen screen;

	RechargeWebChromeClient(RechargeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Without a root view there is nothing to toggle, so the callback does nothing.
		if (this.screen.rootView == null)
			return;
		if (newProgress == 100) {
			ViewUtils.hideChild(this.screen.rootView, R.id.loading);
			ViewUtils.showChild(this.screen.rootView, R.id.scroll);
		} else {
			ViewUtils.showChild(this.screen.rootView, R.id.loading);
			ViewUtils.hideChild(this.screen.rootView, R.id.scroll);
		}
	}
}
