/*
 * Calls ViewUtils.makeInvisible on the given text view when its animation ends, so a faded label
 * stays hidden; start and repeat events do nothing.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.animation.Animation;
import android.widget.TextView;

import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.e.BattleView;

public final class FadeOutAnimationListener implements Animation.AnimationListener {
	
	final TextView view;
	final BattleView owner;
	
	public FadeOutAnimationListener(BattleView owner,TextView view){
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ViewUtils.makeInvisible(view);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
