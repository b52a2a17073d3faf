/*
 * Runnable that removes message notices with the same title, then adds a new MessageNotice with
 * the text and the troop icon, keeping one row per title.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.R;

final class TroopNotifyTask implements Runnable {
	final String title;
	final int iconRes = R.drawable.notify_troop;
	final String text;
	final NotifyBar owner;

	TroopNotifyTask(NotifyBar bar, String title, String text) {
		this.owner = bar;
		this.title = title;
		this.text = text;
	}

	public final void run() {
		this.owner.removeByName(this.title);
		this.owner.addNotify(new MessageNotice(this.owner, this.title,
				this.text, this.iconRes));
	}
}
