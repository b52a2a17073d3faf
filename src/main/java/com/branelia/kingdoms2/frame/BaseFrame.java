/*
 * Base for screens built from the common_list layout. initFrame inflates the root, adds it to the
 * context, sets the bold title, swaps in subclass-made left and right buttons, then records the
 * content container. The setter methods then fill or reveal optional regions of that same root, so
 * all of them need initFrame to have run first; recycleRoot detaches the root again.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.hero.BaseScreen;

public abstract class BaseFrame extends BaseScreen {
	public ViewGroup rootView;
	public View leftButton;
	protected View rightButton;
	protected ViewGroup upInfoView;
	protected ViewGroup upContentView;
	protected ViewGroup contentView;

	@Override
	protected View getRootView() {
		return rootView;
	}

	protected void initFrame(String title) {
		// Must run first: every lookup below goes through rootView, which inflateLayout assigns.
		inflateLayout();
		ViewUtils.setBoldObjectText(rootView.findViewById(R.id.title), title);
		leftButton = createLeftButton();
		rightButton = createRightButton();
		// A null button leaves the slot with whatever the layout already put there.
		if (leftButton != null)
			ViewUtils.replaceChild(
					(ViewGroup) rootView.findViewById(R.id.leftBtn), leftButton);
		if (rightButton != null)
			ViewUtils
					.replaceChild(
							(ViewGroup) rootView.findViewById(R.id.rightBtn),
							rightButton);
		contentView = (ViewGroup) rootView.findViewById(R.id.content);
	}

	protected View createLeftButton() {
		return null;
	}

	protected View createRightButton() {
		return null;
	}

	public final void setBelowButton(String label, View.OnClickListener listener) {
		View belowBtnFrame = rootView.findViewById(R.id.belowBtnFrame);
		// The strip is shown only if it is gone; repeated calls just replace the label and
		// listener on the same button.
		if (ViewUtils.isGone(belowBtnFrame))
			ViewUtils.show(belowBtnFrame);
		Button belowBtn = (Button) belowBtnFrame.findViewById(R.id.belowBtn);
		ViewUtils.setTextWithImages(belowBtn, label);
		belowBtn.setOnClickListener(listener);
	}

	/**
	 * Puts a sunken button with this label and listener in the right slot, in place of what the
	 * slot held.
	 */
	public final void setRightButton(String label, View.OnClickListener listener) {
		rightButton = new SunkenButton(label, listener).getButtonView();
		ViewUtils.replaceChild((ViewGroup) rootView.findViewById(R.id.rightBtn), rightButton);
	}

	public final void setUpInfo(int layoutId) {
		// The container is looked up and revealed on each call, and the given layout is inflated
		// into it.
		upInfoView = (ViewGroup) rootView.findViewById(R.id.upInfo);
		if (ViewUtils.isGone(upInfoView))
			ViewUtils.show(upInfoView);
		context.inflateView(layoutId, upInfoView);
	}

	public final void setUpContent(int layoutId) {
		upContentView = (ViewGroup) rootView.findViewById(R.id.upContent);
		if (ViewUtils.isGone(upContentView))
			ViewUtils.show(upContentView);
		context.inflateView(layoutId, upContentView);
	}

	public final void setContentLayout(int layoutId) {
		context.inflateView(layoutId, contentView);
	}

	@Override
	protected void recycleRoot() {
		context.removeView(rootView);
	}

	protected void inflateLayout() {
		rootView = (ViewGroup) context.inflate(R.layout.common_list);
		context.addView(rootView);
	}
}
