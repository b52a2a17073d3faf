/*
 * Each run flips between the base position and the offset one, then asks the step to post it
 * again. The arrow keeps bouncing until the step stops running or has no target view.
 */
package com.branelia.kingdoms2.ui.guide;

import android.widget.AbsoluteLayout;

import com.branelia.kingdoms2.core.GameContext;

/**
 * Makes the guide arrow nod towards its target: each run moves it between its place and a step of
 * (dx, dy) density pixels towards the target, while the step keeps running.
 */
final class ArrowWorker implements Runnable {
	final BaseStep step;
	private int x;
	private int y;
	private int dx;
	private int dy;
	private boolean moved;

	ArrowWorker(BaseStep step) {
		this.step = step;
	}

	final void placeArrow(int x, int y, int dx, int dy) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		// Reset so that the first run after placing moves the arrow to the offset position.
		moved = false;
	}

	@Override
	public final void run() {
		if (!step.keepRunning || step.targetView == null)
			return;
		moved = !moved;
		// Example: dx 10 at density 1.5 gives a 15 pixel offset; the next run returns to x.
		int offsetX = moved ? (int) (dx * GameContext.density) : 0;
		int offsetY = moved ? (int) (dy * GameContext.density) : 0;
		step.targetView.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, x + offsetX, y + offsetY));
		step.postWorker();
	}
}
