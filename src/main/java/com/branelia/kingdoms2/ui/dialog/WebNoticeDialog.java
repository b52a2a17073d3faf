/*
 * Shows a web notice in a dialog and builds a new web view on each bind. The view loads the base
 * URL with a generated token and a fixed suffix appended. The two client classes keep link clicks
 * inside the view and show the stored title once loading finishes.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.TokenGenerator;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class WebNoticeDialog extends CustomDialog {
	private String baseUrl;
	private ViewGroup container;
	String title = "";

	private WebNoticeDialog(String baseUrl) {
		super(1);
		setupCloseButton();
		setTitle(title);
		this.baseUrl = baseUrl;
		container = (ViewGroup) contentView.findViewById(R.id.body);
	}

	public WebNoticeDialog(String baseUrl, String title) {
		this(baseUrl);
		// The title is assigned after the private constructor has already set it blank, so the
		// given title appears only when loading reaches 100.
		this.title = title;
	}

	public final void bindDialog() {
		final ViewGroup container = this.container;
		WebView w = ViewUtils.createWebView(context.getContext());
		w.setWebViewClient(new NoticeWebViewClient(this));
		w.setWebChromeClient(new NoticeWebChromeClient(this));
		w.loadUrl(this.baseUrl + "" + TokenGenerator.generateToken()
				+ "" + GameContext.NOTICE_SUFFIX);
		container.addView(w);
		super.bindDialog();
	}

	protected final android.view.View createContent() {
		return context.inflate(R.layout.alert_system_notify);
	}
}
