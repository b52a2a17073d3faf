/*
 * Eases animations out as 1 − (1 − t)^6: input 0.5 gives 1 − 1/64 ≈ 0.984, so most movement
 * happens early.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.animation.Interpolator;
import com.branelia.kingdoms2.ui.e.BattleView;

public final class EaseOutInterpolator implements Interpolator {
	
	final BattleView owner;
	
	public EaseOutInterpolator(BattleView owner){
		this.owner = owner;
	}

	@Override
	public float getInterpolation(float input) {
		return 1 - (1-input) * (1-input) * (1-input) * (1-input) * (1-input) * (1-input);
	}

}
