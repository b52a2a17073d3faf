/*
 * Maps progress t to 1 - (1 - t)^6, so motion starts fast and eases out; t = 0.5 gives about
 * 0.984.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

	final AnimationFactory factory;

	EaseOutQuintInterpolator(AnimationFactory factory) {
		this.factory = factory;
	}

	@Override
	public final float getInterpolation(float input) {
		return 1 - (1 - input) * (1 - input) * (1 - input) * (1 - input)
				* (1 - input) * (1 - input);
	}
}
