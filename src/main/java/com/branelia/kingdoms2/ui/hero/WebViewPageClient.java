package com.branelia.kingdoms2.ui.hero;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the page: each link is loaded into the same WebView.
 */
final class WebViewPageClient extends WebViewClient {
	
	final WebViewPage webPage;
	
	WebViewPageClient(WebViewPage page){
		this.webPage = page;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		// Returning true means the WebView does not also handle the URL itself.
		return true;
	}
}
