/*
 * Drives the notification button. showNotice and showGuildChat store one pending item, load an
 * icon and start the blink loop, which NoticeBlinkTask runs through the shared blinking, blinkTask
 * and blinkInterval fields. A click opens the pending item, or the notice list if there is none,
 * and stops blinking. init must run before the show methods, since they use noticeIcon and
 * noticeButton.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;
import android.widget.ImageView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.model.GuildChat;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.background.GuildIconLoader;

public final class NoticeIconView extends BaseView implements
		View.OnClickListener {

	boolean blinking = false;
	Runnable blinkTask = new NoticeBlinkTask(this);
	int blinkInterval = 1000;

	private ArmyRecord pendingNotice;
	private GuildChat pendingWorldMsg;

	ImageView noticeIcon;
	private View noticeButton;

	@Override
	protected void init() {
		noticeIcon = (ImageView) context.findViewById(R.id.noticIconBtn);
		noticeButton = context.findViewById(R.id.notifyNotice);
		noticeButton.setOnClickListener(this);
	}

	public void showNotice(ArmyRecord n) {
		pendingNotice = n;
		// icon
		new AvatarIconLoader(n, noticeIcon, GameContext.density * 45,
				GameContext.density * 45);
		ViewUtils.hide(noticeButton.findViewById(R.id.cnt));

		// The guard keeps a second notice from posting the task again, which would start a second
		// toggling loop.
		if (!blinking) {
			blinking = true;
			noticeIcon.postDelayed(blinkTask, blinkInterval);
		}
	}

	public void showGuildChat(GuildChat msg) {
		pendingWorldMsg = msg;

		// Without a selected squad, the message is still stored as pending, but no icon loads and
		// blinking does not start.
		Squad sq = GameState.reinforcements.getSelected();
		if (sq != null) {
			new GuildIconLoader(sq.getHero(), noticeIcon, GameContext.density * 45,
					GameContext.density * 45);
			ViewUtils.hide(noticeButton.findViewById(R.id.cnt));
		} else {
			return;
		}

		if (!blinking) {
			blinking = true;
			noticeIcon.postDelayed(blinkTask, blinkInterval);
		}
	}

	public void clearNotice() {
		// Clearing blinking ends the loop at its next tick, and the icon is hidden here in case
		// the last tick showed it.
		blinking = false;
		ViewUtils.hide(noticeIcon);
		pendingNotice = null;
		pendingWorldMsg = null;
	}

	public ArmyRecord getPendingNotice() {
		return pendingNotice;
	}

	public GuildChat getPendingWorldMsg() {
		return pendingWorldMsg;
	}

	@Override
	public void onClick(View view) {
		if (view == noticeButton) {
			// A pending guild chat takes priority over a pending notice and opens the selected
			// squad, if one is still selected.
			if (pendingWorldMsg != null) {
				if (GameState.reinforcements.getSelected() != null)
					context.showSquad(GameState.reinforcements.getSelected());
				pendingWorldMsg = null;
			} else if (pendingNotice != null) {
				context.startChat(pendingNotice);
				pendingNotice = null;
			} else
				context.openNoticeList();

			// While blinking, any handled click stops the loop and clears both pending items, so a
			// notice stored alongside a guild chat is dropped.
			if (blinking) {
				blinking = false;
				ViewUtils.hide(noticeIcon);
				pendingNotice = null;
				pendingWorldMsg = null;
			}
		}
	}
}
