/*
 * Keeps link navigation inside the notice dialog by loading each requested URL in the same view
 * and reporting it handled.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NoticeWebViewClient extends WebViewClient {
	final WebNoticeDialog owner;

	NoticeWebViewClient(WebNoticeDialog owner) {
		this.owner = owner;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
