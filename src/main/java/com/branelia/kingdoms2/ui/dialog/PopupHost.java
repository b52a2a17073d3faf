/*
 * Shows an activity's page in a WebView inside a dialog with two buttons: one hands this dialog to
 * InfoClickListener, the other closes it. Each bindDialog builds the WebView and wires it to
 * PageWebViewClient and WebProgressClient, which both get this dialog. It then loads the
 * activity's tag and places the view in the body before the base bind runs.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.TimedRecord;

/**
 * An activity's web page, whose tag is the address, with a button that finishes the quest the
 * player holds for it. updateUrl is the link JumpClickListener downloads; while it is null the
 * configured update link is used.
 */
public final class PopupHost extends CustomDialog {
	Formation quest;
	String updateUrl;
	private TimedRecord activity;

	public PopupHost(Formation quest, TimedRecord activity) {
		super(activity.getTitle(), 1);
		this.quest = quest;
		this.activity = activity;
		// InfoClickListener gets this dialog, so it can reach quest and updateUrl, which are
		// package-private.
		addButton(0, "领取奖励", new InfoClickListener(this));
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_system_notify);
	}

	@Override
	public void bindDialog() {
		WebView w = ViewUtils.createWebView(context.getContext());
		w.setWebViewClient(new PageWebViewClient(this));
		w.setWebChromeClient(new WebProgressClient(this));
		w.loadUrl(activity.getTag());
		((ViewGroup) contentView.findViewById(R.id.body)).addView(w);
		super.bindDialog();
	}
}
