package com.branelia.kingdoms2.ui.hero;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

/**
 * Turns WebView load progress into visibility: the loading view shows until progress reaches 100,
 * and then the scroll view takes its place.
 */
final class WebViewProgressClient extends WebChromeClient {
	
	final WebViewPage webPage;
	
	WebViewProgressClient(WebViewPage page){
		this.webPage = page;
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Progress reports that arrive when the page has no root view are ignored.
		if(webPage.rootView != null){
			// Only exactly 100 counts as loaded; at 99, for example, the spinner stays and the
			// content stays hidden.
			if(progress==100){
				ViewUtils.hideChild(webPage.rootView, R.id.loading);
				ViewUtils.showChild(webPage.rootView, R.id.scroll);
			}else{
				ViewUtils.showChild(webPage.rootView, R.id.loading);
				ViewUtils.hideChild(webPage.rootView, R.id.scroll);
			}
		}
	}

}
