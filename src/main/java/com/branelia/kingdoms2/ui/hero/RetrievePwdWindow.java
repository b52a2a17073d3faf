/*
 * Account-recovery screen offering mail, phone and verify options, each of which opens a
 * VerifyPanel with its own mode number and this window's alternate flag. It overrides root
 * inflation to hang its view directly in the host's main container, and it removes the view from
 * there on recycle.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.ui.dialog.VerifyPanel;

public final class RetrievePwdWindow extends BaseFrame implements
		View.OnClickListener {
	private View backMailButton;
	private View backPhoneButton;
	private Button verifyButton;
	private boolean useAlternate;

	public RetrievePwdWindow() {
		super();
		this.useAlternate = false;
	}

	/**
	 * The byte's value is not read; calling this constructor is what turns on the alternate flag
	 * that every VerifyPanel opened here receives.
	 */
	public RetrievePwdWindow(byte alternate) {
		super();
		this.useAlternate = true;
	}

	@Override
	protected final void inflateLayout() {
		// Inflates the shared list layout and attaches it straight to the host's main container
		// with zero padding; recycleRoot removes the same view from that container, so the two
		// must stay paired.
		View rootView = this.context.inflate(R.layout.common_list);
		this.rootView=(ViewGroup) rootView;
		((ViewGroup) this.context.findViewById(R.id.main)).addView(this.rootView);
		this.rootView.setPadding(0, 0, 0, 0);
	}

	@Override
	protected final void initViews() {
		super.initFrame("找回账号");
		this.setContentLayout(R.layout.retrieve_pwd);
		this.setBelowButton("返回", new BackClickListener(this));
		this.backMailButton = this.rootView.findViewById(R.id.backmailverify);
		View mailButton = this.backMailButton;
		mailButton.setOnClickListener(this);
		this.backPhoneButton = this.rootView
				.findViewById(R.id.backphoneverify);
		View phoneButton = this.backPhoneButton;
		phoneButton.setOnClickListener(this);
		this.verifyButton = (Button) this.rootView.findViewById(R.id.verify);
		this.verifyButton.setOnClickListener(this);
		return;
	}

	@Override
	protected final void recycleRoot() {
		((ViewGroup) this.context.findViewById(R.id.main))
				.removeView(this.rootView);
		return;
	}

	@Override
	public final void onClick(View view) {
		if (view == this.backMailButton) {
			// The mail, phone and verify buttons map to modes 0, 1 and 2 respectively.
			VerifyPanel panel=new VerifyPanel(0, useAlternate);
			panel.bindDialog();
		} else if (view == this.backPhoneButton) {
			VerifyPanel panel=new VerifyPanel(1, useAlternate);
			panel.bindDialog();
		} else if (view == this.verifyButton) {
			VerifyPanel panel=new VerifyPanel(2, useAlternate);
			panel.bindDialog();
		}
		return;
	}
}
