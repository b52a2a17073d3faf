/*
 * bindDialog builds an ImageView from the subclass's resource, shows it, and starts a fade that
 * reports its end back here, which calls the subclass's onFinish. Subclasses only supply the image
 * and what happens after.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.branelia.kingdoms2.R;

/**
 * Shows one image that fades out by itself; onFinish runs when the fade has ended.
 */
public abstract class ImageDialog extends BaseDialog implements Animation.AnimationListener {

	/**
	 * Final, so every subclass uses the same show-then-fade sequence.
	 */
	public final void bindDialog() {
		ImageView image = new ImageView(context.getContext());
		image.setImageResource(getImageResource());
		showContent(image);
		Animation fade = AnimationUtils.loadAnimation(context.getContext(), R.anim.gradually_hide);
		// The listener is attached before the animation starts, so its end is always reported.
		fade.setAnimationListener(this);
		image.startAnimation(fade);
	}

	protected abstract int getImageResource();

	protected abstract void onFinish();

	@Override
	public final void onAnimationEnd(Animation animation) {
		onFinish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
