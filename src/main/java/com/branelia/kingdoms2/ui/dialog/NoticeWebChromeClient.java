/*
 * Keeps the notice dialog's title blank while its page loads and restores the stored title once
 * progress reaches 100.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class NoticeWebChromeClient extends WebChromeClient {
	final WebNoticeDialog owner;

	NoticeWebChromeClient(WebNoticeDialog owner) {
		this.owner = owner;
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			WebNoticeDialog webNoticeDialog = owner;
			String title = owner.title;
			webNoticeDialog.setTitle(title);
		} else {
			WebNoticeDialog webNoticeDialog = owner;
			String title = "";
			webNoticeDialog.setTitle(title);
		}
	}
}
