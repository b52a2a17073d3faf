/*
 * Periodic refresh for a ToolView. While the view is shown, it calls show() and reposts itself
 * after the refresh interval; otherwise it clears refreshTask, which ends the loop.
 */
package com.branelia.kingdoms2.ui.hero;

final class RefreshRunnable implements Runnable {
	final ToolView toolView;

	private RefreshRunnable(final ToolView toolView) {
		this.toolView = toolView;
	}

	RefreshRunnable(final ToolView toolView, byte b) {
		this(toolView);
	}

	@Override
	public final void run() {
		if (!this.toolView.isShown()) {
			this.toolView.refreshTask = null;
		} else {
			this.toolView.show();
			this.toolView.getRootView().postDelayed(this.toolView.refreshTask,
					this.toolView.getRefreshInterval());
		}
	}

}
