/*
 * Lists one chapter's stages for the mode the chapter was in when this page was built. Both
 * createAdapter and refreshAdapter ask the chapter for the stages of mode.value. The below button
 * starts ClaimRewardTask with the chapter id. CampaignAdapter is given this page, and onShow lets
 * it apply its expanded row.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * The stages of one campaign chapter in the chapter's current mode, one CampaignAdapter row each.
 */
public final class CampaignPage extends BaseListFrame {
	final CampaignChapter chapter;
	CampaignMode mode;

	public CampaignPage(CampaignChapter chapter) {
		this.chapter = chapter;
		// The mode is read once, here; the rows follow it until the mode field is changed.
		this.mode = chapter.getCurrentMode();
	}

	/**
	 * The below button claims the chapter's reward (its drops) for clearing it.
	 */
	@Override
	protected final void initViews() {
		initFrame(chapter.getConfig().getName());
		// The rows sit with no divider between them.
		listView.setDividerHeight(0);
		setBelowButton("领取通关奖励", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ClaimRewardTask(CampaignPage.this, chapter.getChapterId()).start();
			}
		});
	}

	@Override
	protected final ListAdapter createAdapter() {
		CampaignAdapter adapter = new CampaignAdapter(this);
		// mode.value selects only the stages of this mode.
		adapter.addAll(chapter.getStagesByMode(mode.value));
		return adapter;
	}

	/**
	 * Refills the rows from the chapter, so times and progress changed by a battle show.
	 */
	@Override
	public final void refreshAdapter() {
		adapter.clear();
		adapter.addAll(chapter.getStagesByMode(mode.value));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Back from a fight, the row whose fight button was pressed is scrolled into view.
	 */
	@Override
	public final void onShow() {
		((CampaignAdapter) adapter).applyExpand();
	}

	/**
	 * Lays the list out again after a row was expanded, collapsed or scrolled to.
	 */
	final void refreshLayout() {
		listView.requestLayout();
	}
}
