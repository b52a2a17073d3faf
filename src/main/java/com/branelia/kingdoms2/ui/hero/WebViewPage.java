/*
 * Abstract page that loads the URL from its subclass's getUrl into a WebView. The WebView is
 * placed in the body of the recharge_direct layout. Links keep loading in the same view, and a
 * progress client swaps between the loading view and the scroll view. initFrame is final, so every
 * subclass gets this setup.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;

public abstract class WebViewPage extends BaseFrame {
	protected TextView titleView;
	protected ViewGroup bodyView;
    
    public abstract String getUrl();

    @Override
    protected final void initFrame(String title) {
        super.initFrame(title);
        // The layout must be set before the lookups below, otherwise the title and body views
        // would not be found.
        setContentLayout(R.layout.recharge_direct);

        // 注册子控件
        titleView = (TextView) rootView.findViewById(R.id.title);
        bodyView = (ViewGroup) rootView.findViewById(R.id.body);
        
        ViewGroup body = bodyView;
        WebView wv = ViewUtils.createWebView(context.getContext());
        wv.setWebViewClient(new WebViewPageClient(this));
        wv.setWebChromeClient(new WebViewProgressClient(this));
        // getUrl is called during frame setup, so the value a subclass returns must already be
        // ready at that point.
        wv.loadUrl(getUrl());
        body.addView(wv);
    }
}
