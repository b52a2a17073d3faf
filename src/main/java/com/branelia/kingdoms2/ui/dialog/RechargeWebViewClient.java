/*
 * Keeps every link the recharge page follows inside the same WebView. Returning true tells WebView
 * that the app handled the URL itself.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RechargeWebViewClient extends WebViewClient {
	final RechargeScreen screen;

	RechargeWebViewClient(RechargeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
