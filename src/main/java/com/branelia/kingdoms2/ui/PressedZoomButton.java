/*
 * Button that shrinks its background to 85% around the center while pressed or focused and
 * restores full bounds otherwise; it is its own focus and touch listener.
 */
package com.branelia.kingdoms2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class PressedZoomButton extends Button implements View.OnFocusChangeListener,
		View.OnTouchListener {
	public PressedZoomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnFocusChangeListener(this);
		setOnTouchListener(this);
	}

	public PressedZoomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnFocusChangeListener(this);
		setOnTouchListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Drawable drawable = getBackground();
		if (drawable != null) {
			int w = v.getWidth();
			int h = v.getHeight();
			if (hasFocus) {
				// Example: a 100 by 60 button gives an 85 by 51 box with bounds (7, 4, 92, 55),
				// centered in the view.
				int w1 = w * 85 / 100;
				int h1 = h * 85 / 100;
				drawable.setBounds((w - w1) / 2, (h - h1) / 2, w / 2 + w1 / 2, h / 2 + h1 / 2);
			} else {
				drawable.setBounds(0, 0, w, h);
			}
			invalidate();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Drawable drawable = getBackground();
		if (drawable != null) {
			int w = v.getWidth();
			int h = v.getHeight();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				{
				int w1 = w * 85 / 100;
				int h1 = h * 85 / 100;
				drawable.setBounds((w - w1) / 2, (h - h1) / 2, w / 2 + w1 / 2, h / 2 + h1 / 2);
				break;
				}
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				// Any action other than down or move, including up and cancel, restores full size.
				drawable.setBounds(0, 0, w, h);
				break;
			}
			invalidate();
		}
		// Returns false so the button still handles the touch and its clicks.
		return false;
	}
}
