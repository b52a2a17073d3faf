/*
 * Builds a new Animation for each call, using translations scaled by GameContext.density,
 * centre-pivoted scales, fades and AnimationSets, each timed as a base millisecond value times
 * durationScale. Since no instance is shared, a listener attached to one result affects no other
 * view.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.branelia.kingdoms2.core.GameContext;

public final class AnimationFactory {
	/**
	 * Multiplies every duration below; at 2, a 300 ms slide would take 600 ms.
	 */
	private int durationScale = 1;
	/**
	 * moves the view to the right
	 */
	private TranslateAnimation slideFromRight() {
		// Travels 300 dp toward positive x; on a density of 2.0 that is 600 px over 300 ms,
		// speeding up as it goes.
		TranslateAnimation anim = new TranslateAnimation(0,
				300f * GameContext.density, 0, 0);
		anim.setDuration(300 * durationScale);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	/**
	 * moves the view to the left
	 */
	private TranslateAnimation slideFromLeft() {
		TranslateAnimation anim = new TranslateAnimation(0,
				-300f * GameContext.density, 0, 0);
		anim.setDuration(300 * durationScale);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	public final Animation scaleDown() {
		Animation anim = new ScaleAnimation(2f, 1f, 2f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		anim.setDuration(300 * durationScale);
		return anim;
	}

	public final Animation nudgeHorizontal(boolean left) {
		Animation anim;
		// left == true gives a positive x offset of 70 dp, so the view moves right; false moves it
		// 70 dp left.
		if (left) {
			anim = new TranslateAnimation(0,
					70f * GameContext.density, 0, 0);
		} else {
			anim = new TranslateAnimation(0,
					-70f * GameContext.density, 0, 0);
		}
		anim.setDuration(200 * durationScale);
		return anim;
	}

	public final Animation slideHorizontal(boolean left, int distance) {
		Animation anim;
		if (left) {
			// distance is in raw pixels, not density-scaled; left == true moves right by that many
			// pixels.
			anim = new TranslateAnimation(0, distance, 0, 0);
		} else {
			anim = new TranslateAnimation(0, -distance, 0, 0);
		}

		anim.setDuration(200 * durationScale);
		return anim;
	}

	public final Animation idle() {
		// Zero offset, so nothing moves; it serves as a 500 ms pause.
		Animation anim = new TranslateAnimation(0, 0, 0, 0);
		anim.setDuration(500 * durationScale);
		return anim;
	}

	public final Animation jolt(boolean left) {
		Animation anim;
		// left == true jolts 50 dp to the left over 150 ms, the opposite sign convention from
		// nudgeHorizontal.
		if (left) {
			anim = new TranslateAnimation(0,
					-50f * GameContext.density, 0, 0);
		} else {
			anim = new TranslateAnimation(0,
					50f * GameContext.density, 0, 0);
		}

		anim.setDuration(150 * durationScale);
		return anim;
	}

	public final Animation shake(boolean left) {
		TranslateAnimation anim;
		if (left) {
			anim = new TranslateAnimation(0,
					-10f * GameContext.density, 0, 0);
		} else {
			anim = new TranslateAnimation(0,
					10f * GameContext.density,
					0, 0);
		}

		// One repeat makes the 10 dp motion play twice, 100 ms each, 200 ms in total.
		anim.setRepeatCount(1);
		anim.setDuration(100 * durationScale);
		return anim;
	}

	public final ScaleAnimation zoomInPop() {
		ScaleAnimation anim = new ScaleAnimation(
				0.5f,
				1.5f,
				0.5f,
				1.5f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		anim.setDuration(150 * durationScale);
		return anim;
	}

	public final Animation zoomOut() {
		Animation anim = new ScaleAnimation(1.5f,
				1f,
				1.5f,
				1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		anim.setDuration(200 * durationScale);
		return anim;
	}

	public final Animation slideIn(boolean right) {
		return right ? slideFromRight() : slideFromLeft();
	}

	public final Animation slideOut(boolean left) {
		// left == true returns slideFromLeft, so slideOut(true) and slideIn(false) build the same
		// animation.
		return left ? slideFromLeft() : slideFromRight();
	}

	public final AnimationSet scaleFadeOut() {
		// Passing true makes the children share the set's interpolator; setDuration on the set
		// gives both the scale and the fade the same 100 ms.
		AnimationSet set = new AnimationSet(true);
		Animation scaleAnim = new ScaleAnimation(1f,
				1.5f, 1f,
				1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		Animation alphaAnim = new AlphaAnimation(1f,
				0f);
		set.addAnimation(scaleAnim);
		set.addAnimation(alphaAnim);
		set.setDuration(100 * durationScale);
		return set;
	}

	public final TranslateAnimation idleShort() {
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
		anim.setDuration(200 * durationScale);
		return anim;
	}

	public final AnimationSet settle() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
				-10f * GameContext.density);
		set.addAnimation(anim);
		// Without fill-after the view snaps back to its start once the 10 dp upward move ends.
		set.setFillAfter(false);
		set.setDuration(700 * durationScale);
		set.setInterpolator(new DecelerateInterpolator());
		return set;
	}

	/**
	 * Popup and settle down
	 */
	public final AnimationSet bounceSettle() {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
				-10f * GameContext.density);
		ScaleAnimation scaleAnim = new ScaleAnimation(
				0.5f,
				1.2f,
				0.5f,
				1.2f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		set.addAnimation(anim);
		set.addAnimation(scaleAnim);
		set
				.setDuration(700
						* durationScale);
		// This interpolator front-loads the motion: about 98% of the rise and growth is done
		// halfway through the 700 ms.
		set.setInterpolator(new EaseOutQuintInterpolator(this));
		return set;
	}

	public final Animation idleLong() {
		Animation anim = new TranslateAnimation(0, 0, 0, 0);
		anim.setDuration(700 * durationScale);
		return anim;
	}
}
