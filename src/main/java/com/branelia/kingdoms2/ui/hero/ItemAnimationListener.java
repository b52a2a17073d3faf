/*
 * Second stage of moving an item in BuyGodSoldiersPanel. When the shrink animation this listens to
 * ends, the same grid child starts a move animation toward the centre item; the start and repeat
 * callbacks do nothing.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.animation.Animation;

/**
 * Runs after grid item index has shrunk: the item then slides from its own screen position onto
 * the centre item's.
 */
final class ItemAnimationListener implements Animation.AnimationListener {
	final BuyGodSoldiersPanel panel;
	private final int index;
	private final int x;
	private final int y;
	private final int centerX;
	private final int centerY;

	ItemAnimationListener(BuyGodSoldiersPanel panel, int index, int x, int y, int centerX, int centerY) {
		this.panel = panel;
		this.index = index;
		this.x = x;
		this.y = y;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The offset is the centre minus the item's own position: an item at (100, 40) with the
		// centre at (160, 120) moves by (60, 80). index is a position among the grid's current
		// children.
		panel.gridView.getChildAt(index).startAnimation(
				BuyGodSoldiersPanel.createMoveAnimation(0, centerX - x, 0, centerY - y));
	}
}
