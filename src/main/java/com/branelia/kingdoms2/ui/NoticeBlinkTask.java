/*
 * Toggles the notice icon while blinking is set: it stays hidden for 500 ms and shown for 1000 ms,
 * reposting itself each time, and stops once blinking is false.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.helper.ViewUtils;

class NoticeBlinkTask implements Runnable {

	final NoticeIconView view;

	NoticeBlinkTask(NoticeIconView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.blinking) {
			if (ViewUtils.isVisible(view.noticeIcon)) {
				view.blinkInterval = 500;
				ViewUtils.makeInvisible(view.noticeIcon);
			} else {
				view.blinkInterval = 1000;
				ViewUtils.show(view.noticeIcon);
			}

			view.noticeIcon.postDelayed(view.blinkTask, view.blinkInterval);
		}
	}
}
