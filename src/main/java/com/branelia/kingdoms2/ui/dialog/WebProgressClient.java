/*
 * Chrome client that swaps the popup's loading indicator and scroll content as a page loads: below
 * 100 the indicator shows and the content hides, and at 100 the reverse.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

final class WebProgressClient extends WebChromeClient {
    final PopupHost host;

    WebProgressClient(PopupHost host) {
        this.host = host;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Nothing is toggled while the popup has no content view.
        if (this.host.contentView != null) {
            if (newProgress == 100) {
                ViewUtils.hideChild(this.host.contentView, R.id.loading);
                ViewUtils.showChild(this.host.contentView, R.id.scroll);
                return;
            }
            ViewUtils.showChild(this.host.contentView, R.id.loading);
            ViewUtils.hideChild(this.host.contentView, R.id.scroll);
        }
    }
}
