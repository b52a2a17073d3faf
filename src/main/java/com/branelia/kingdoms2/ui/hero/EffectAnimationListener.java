/*
 * Hides a finished effect icon and schedules EffectRemoveTask to detach it from the screen's
 * effect layer.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms2.helper.ViewUtils;

final class EffectAnimationListener implements Animation.AnimationListener {

	View effectView;
	final EnhanceScreen screen;

	public EffectAnimationListener(final EnhanceScreen screen, View effectView){
		this.screen = screen;
		this.effectView = effectView;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		ViewUtils.hide(effectView);
		// The view is only hidden here; it is detached 1000 ms later by EffectRemoveTask, which is
		// posted to the screen context's handler.
		screen.context.getHandler().postDelayed(new EffectRemoveTask(this), 1000L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
