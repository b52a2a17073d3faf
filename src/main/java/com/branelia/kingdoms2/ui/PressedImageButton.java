/*
 * Image button that tints its bitmap image with ImageUtil.warmFilter while pressed or focused and
 * clears the tint otherwise. Both constructors register the button as its own focus and touch
 * listener; drawables that are not bitmaps are left unchanged.
 */
package com.branelia.kingdoms2.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.branelia.kingdoms2.helper.ImageUtil;

public class PressedImageButton extends ImageButton implements
		View.OnFocusChangeListener, View.OnTouchListener {
	public PressedImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnFocusChangeListener(this);
		setOnTouchListener(this);
	}

	public PressedImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnFocusChangeListener(this);
		setOnTouchListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				if (hasFocus)
					drawable.setColorFilter(ImageUtil.warmFilter);
				else {
					drawable.clearColorFilter();
					// Clearing the filter is followed by an explicit redraw so the untinted image
					// shows at once.
					invalidate();
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Drawable drawable = getDrawable();
		if (drawable == null)
			return false;
		
		if (drawable instanceof BitmapDrawable) {
			// Down tints, move keeps the current state, and any other action, such as up or
			// cancel, clears the tint.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				drawable.setColorFilter(ImageUtil.warmFilter);
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				drawable.clearColorFilter();
				invalidate();
				break;
			}
		}
		// Returning false lets normal click handling still receive the event.
		return false;
	}
}
