/*
 * Shows one world chat message at a time in a banner. enqueue stores a message only when none is
 * pending and posts WorldMessageShowTask. showMessage fills and shows the banner and schedules
 * WorldMessageHideTask, which hides it and clears pendingMsg. Messages arriving while one is
 * pending are dropped.
 */
package com.branelia.kingdoms2.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.ItemInfo3;
import com.branelia.kingdoms2.model.ChatMessage;

public final class WorldMessageView extends BaseView {

	ViewGroup layout;
	private TextView msgText;
	private int displayDuration = 5000;

	ChatMessage pendingMsg;

	public WorldMessageView() {
		layout = (ViewGroup) context.findViewById(R.id.worldMsgLayout);
		layout.setOnClickListener(new WorldMessageClickListener(this));
		msgText = (TextView) layout.findViewById(R.id.worldMsg);
		// Replaces the 5000 default; postDelayed reads this value as milliseconds.
		displayDuration = CacheManager.dictCache
				.getInt(1409, 35);
	}

	synchronized void showMessage(ChatMessage msg) {
		ViewUtils.show(layout);
		ArmyRecord sender = msg.getSender();
		String txt = sender.getLabel() + ":" + msg.getContent();

		ItemInfo3 title = sender.getRewardInfo();

		// A sender whose reward info has a positive type gets a marker and the formatted type
		// placed in front of the name.
		if (title != null && title.getType() > 0) {
			txt = "#player_vip#" + CsvReader.formatNumber(title.getType()) + txt;
		}

		ViewUtils.setTextWithImages(msgText, txt);
		layout.postDelayed(new WorldMessageHideTask(this), displayDuration);
	}

	public void setTopOffset(int topOffsetDip) {
		if (layout != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout
					.getLayoutParams();
			// Converts dip to pixels and truncates: 20 dip at density 1.5 gives a 30 pixel top
			// margin.
			lp.topMargin = (int) (topOffsetDip * GameContext.density);
			layout.setLayoutParams(lp);
		}
	}

	public void enqueue(ChatMessage msg) {
		if (pendingMsg == null) {
			pendingMsg = msg;
			layout.post(new WorldMessageShowTask(this));
		}
	}
}
