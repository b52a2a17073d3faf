/*
 * Relays a step's animation events to its AnimationSequence: start plays the current step's sound
 * via stopCurrent(), end advances to the next step, and repeats are ignored.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.animation.Animation;

final class SequenceAnimationListener implements Animation.AnimationListener {

	final AnimationSequence sequence;

	SequenceAnimationListener(AnimationSequence sequence) {
		this.sequence = sequence;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		sequence.stopCurrent();
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		sequence.advance();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

}
