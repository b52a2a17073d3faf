/*
 * Detaches a hidden effect view from the screen's effect layer and clears its animation.
 */
package com.branelia.kingdoms2.ui.hero;

final class EffectRemoveTask implements Runnable {
	final EffectAnimationListener listener;
	
	EffectRemoveTask(EffectAnimationListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// Does nothing if the layer is null or the view is no longer its child, since indexOfChild
		// returns -1 then.
		if (listener.screen.effectLayer != null
				&& listener.screen.effectLayer.indexOfChild(listener.effectView) != -1) {
			listener.effectView.clearAnimation();
			listener.screen.effectLayer.removeView(listener.effectView);			
		}

	}
	
}
