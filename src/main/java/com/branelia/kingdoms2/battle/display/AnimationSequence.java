/*
 * Plays steps one after another, each step a list of AnimatedView objects started together. Only a
 * step's first view gets the shared listener, so its animation's start plays that view's sound and
 * its end triggers advance(), which hides that view and starts the next step.
 */
package com.branelia.kingdoms2.battle.display;

import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSequence {

	protected List steps = new ArrayList();

	protected int index = 0;

	private Animation.AnimationListener listener = new SequenceAnimationListener(this);

	private void playStep(int index) {

		if (index < steps.size()) {
			List step = (List) steps.get(index);
			// A null or empty step starts nothing and attaches no listener, so no end event
			// arrives to move on; isFinished() reports true for it.
			if (step == null || step.size() == 0) {

			} else {
				for (int i = 0; i < step.size(); i++) {
					if (i == 0)
						((AnimatedView) step.get(i)).attachListener(listener);
					((AnimatedView) step.get(i)).show();
				}
			}
		}
	}

	private AnimatedView stepAt(int index) {
		if (index < steps.size()) {
			List step = (List) steps.get(index);
			if (step == null || step.size() == 0) {
				return null;
			} else {
				return (AnimatedView) ((List) steps.get(index)).get(0);
			}
		} else {
			return null;
		}
	}

	public void start() {
		if (steps.size() > 0) {
			index = 0;
			playStep(index);
		}
	}

	protected void advance() {
		AnimatedView current = stepAt(index);
		if (current != null) {
			current.hide();
			current.onAnimationDone();
			playStep(++index);
		}
	}

	// plays the sound of the current step's first view
	protected final void stopCurrent() {
		AnimatedView current = stepAt(index);
		if (current != null) {
			current.playSound();
		}
	}

	protected final boolean isFinished() {
		return stepAt(index) == null;
	}

}
