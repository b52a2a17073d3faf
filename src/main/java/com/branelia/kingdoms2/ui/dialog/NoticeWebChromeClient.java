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
			String str = owner.title;
			webNoticeDialog.setTitle(str);
		} else {
			WebNoticeDialog webNoticeDialog2 = owner;
			String str2 = "";
			webNoticeDialog2.setTitle(str2);
		}
	}
}
