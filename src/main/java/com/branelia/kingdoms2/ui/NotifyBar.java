/*
 * Keeps a newest-first column of notice rows in the msgNotify container. The post methods wrap
 * their data in small Runnable tasks and post them to the container, so notices are built and
 * added on the UI thread; some tasks first remove older rows for the same army or title. addNotify
 * inflates a row, lets the Notice fill it, tags the row with it, inserts it at the top, trims the
 * column to maxCount and slides it in. Clicking a row removes it and triggers its Notice.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.proto.ResourceSnapshot3;

import java.util.ArrayList;

public final class NotifyBar extends BaseView implements View.OnClickListener {
	private int maxCount;
	private TranslateAnimation slideAnim;
	private int slideDistance;
	private ViewGroup container;

	public NotifyBar() {
		this.maxCount = 10;
		this.slideDistance = (int) (GameContext.density * 170);
		// context comes from BaseView; its findViewById supplies the container.
		this.container = (ViewGroup) context.findViewById(R.id.msgNotify);
		// Slides in from 170 dp left of its final place over 500 ms; one instance is shared by all
		// rows.
		this.slideAnim = new TranslateAnimation(-slideDistance, 0, 0, 0);
		this.slideAnim.setDuration(500);
	}

	synchronized void addNotify(Notice notice) {
		View view = this.context.inflate(R.layout.msg_notify_item);
		view.setOnClickListener(this);
		notice.bind(view);
		// The tag is how removeById, removeByName and onClick find the Notice behind a row.
		view.setTag(notice);
		this.container.addView(view, 0);
		
		// Rows past maxCount are the oldest; with 11 rows the one at index 10 is dropped, leaving
		// 10.
		if (this.container.getChildCount() > this.maxCount) {
			this.container.removeViewAt(this.maxCount);
		}
		
		view.startAnimation(this.slideAnim);
		// RefreshPanelTask is queued to run after the row has been added.
		this.container.post(new RefreshPanelTask(this));
	}

	// wraps the text in a highlight-colored font tag, padded with spaces
	static String highlight(String s) {
		String colored = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color4) + "'>" + s + "</font>";
		return " " + colored + " ";
	}

	/**
	 * installId reaches BattleNotice as its index.
	 */
	public final void postItem(int installId, SavedArmy item) {
		this.container.post(new PostItemTask(this, item, installId));
	}

	/**
	 * Matches are collected first and removed afterwards, because removing inside the index loop
	 * would shift children and skip rows.
	 */
	public final synchronized void removeById(long armyId) {
		ArrayList<View> removeList = new ArrayList<View>();
		Object tag = null;
		for (int i = 0; i < this.container.getChildCount(); i++) {
			View child = this.container.getChildAt(i);
			tag = child.getTag();
			if (tag != null && tag instanceof BattleNotice) {
				BattleNotice notice = (BattleNotice) tag;
				// Only BattleNotice rows carry an army id; other notice types are left alone.
				if (notice.target.getArmyId() == armyId) {
					removeList.add(child);
				}
			}
		}
		for (View v : removeList)
			this.container.removeView(v);
	}

	public final void postArmy(ArmyRecord armyRecord) {
		this.container.post(new ArmyNotifyTask(this, armyRecord));
	}
	
	public final void postResource(ClanInvite invite) {
		this.container.post(new ResourceNotifyTask(this, invite));
	}
	
	public final void postScout(ResourceSnapshot3 scout) {
		this.container.post(new ScoutNotifyTask(this, scout));
	}
	
	/**
	 * Same two-pass removal, matching MessageNotice rows whose title equals the given one exactly.
	 */
	public final synchronized void removeByName(String title) {
		ArrayList<View> removeList = new ArrayList<View>();
		Object tag = null;
		
		for (int i = 0; i < this.container.getChildCount(); i++) {
			View child = this.container.getChildAt(i);
			tag = child.getTag();
			if (tag != null && tag instanceof MessageNotice) {
				MessageNotice notice = (MessageNotice) tag;
				if (notice.title.equals(title)) {
					removeList.add(child);
				}
			}
		}
		
		for (View v : removeList)
			this.container.removeView(v);
	}

	public final void postTroop(String title, String text) {
		this.container.post(new TroopNotifyTask(this, title, text));
	}

	/**
	 * The row is removed before its Notice is triggered.
	 */
	public final void onClick(View view) {
		this.container.removeView(view);
		((Notice) view.getTag()).trigger();
	}
}
