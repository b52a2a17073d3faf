/*
 * WebView client that loads every clicked link inside the same WebView; returning true keeps the
 * system from handing the link to another app.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClient extends WebViewClient {
    final PopupHost host;

    PageWebViewClient(PopupHost host) {
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
