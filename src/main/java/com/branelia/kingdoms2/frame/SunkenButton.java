/*
 * Wraps an inflated sunken_btn view: the label goes into its btnName child as HTML, and the
 * listener, tag and arrow are applied to that one view.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.BaseView;

public final class SunkenButton extends BaseView {
	private View buttonView;

	public SunkenButton(String label, View.OnClickListener listener) {
		buttonView = context.inflate(R.layout.sunken_btn);
		ViewUtils.setChildHtml(buttonView, R.id.btnName, label);
		buttonView.setOnClickListener(listener);
	}

	public final void setTag(Object tag) {
		buttonView.setTag(tag);
	}

	/**
	 * Uses the same HTML setter as the constructor, so names may carry markup.
	 */
	public final void setButtonName(String name) {
		ViewUtils.setChildHtml(buttonView, R.id.btnName, name);
	}

	public final View getButtonView() {
		return buttonView;
	}

	public final void showArrow() {
		ViewUtils.showChild(buttonView, R.id.arrow);
	}
}
