/*
 * Base for one view driven by one Animation in a sequence: show() runs the prepare() hook and then
 * starts the animation, hide() detaches the listener and optionally hides the view, and
 * playSound() plays a name stored by setSound. With a null animation show() leaves the view
 * untouched.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.audio.SoundEffects;

public class AnimatedView {
	protected Animation animation;
	protected boolean hideWhenDone;
	protected View view;
	protected String sound;

	public AnimatedView(View view, Animation animation, boolean hideWhenDone) {
		this.view = view;
		this.animation = animation;
		this.hideWhenDone = hideWhenDone;
	}

	protected void prepare() {
	}

	public final void setView(View view) {
		this.view = view;
	}
	
	protected final void attachListener(Animation.AnimationListener listener) {
		if (animation != null)
			animation.setAnimationListener(listener);
	}

	public final void setSound(String sound) {
		if (sound == null || sound.trim().length() == 0)
			return;
		// The name is kept only if SoundEffects reports it loaded, so a sound that fails to load
		// leaves the previous value in place.
		if (SoundEffects.ensureLoaded(sound))
			this.sound = sound;
	}

	protected void show() {
		prepare();
		if (animation != null) {
			view.setVisibility(View.VISIBLE);
			view.startAnimation(animation);
		}
	}

	protected void hide() {
		if (animation != null)
			animation.setAnimationListener(null);
		if (hideWhenDone)
			view.setVisibility(View.INVISIBLE);
	}

	protected void onAnimationDone() {
	}

	protected void playSound() {
		if (sound == null || sound.trim().length() == 0)
			return;

		SoundEffects.playByName(sound);
	}
}
