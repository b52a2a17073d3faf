/*
 * An AbsoluteLayout that tells one Refreshable when the layout's own animation ends. setCallBack
 * stores it, and onAnimationEnd calls its refresh after the base handling.
 */
package com.branelia.kingdoms2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

import com.branelia.kingdoms2.background.Refreshable;

public class AnimLayout extends AbsoluteLayout {
	public boolean enabled = true;
	private Refreshable callBack;

	public AnimLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		// With no callback set, the end of an animation runs only the base behavior.
		if (callBack != null)
			callBack.refresh();
	}

	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
	}

	/**
	 * Replaces any earlier callback; passing null stops the notification.
	 */
	public void setCallBack(Refreshable callBack) {
		this.callBack = callBack;
	}
}
