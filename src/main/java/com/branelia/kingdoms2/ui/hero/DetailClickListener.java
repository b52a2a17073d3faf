package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.model.CampaignStage;

/**
 * On a campaign row, opens the enemy review for the stage placed in the button's tag by
 * bindDetail. On a player's info window, opens a new guild detail page on every click;
 * getPriority() (the guild id) is unboxed, so a null id throws here.
 */
final class DetailClickListener implements OnClickListener {
	final CampaignAdapter adapter;
	final UserInfoView owner;
	
	DetailClickListener(CampaignAdapter adapter) {
		this.adapter = adapter;
		this.owner = null;
	}

	DetailClickListener(UserInfoView owner) {
		this.adapter = null;
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner != null) {
			new DetailDialog().open(owner.user.getPriority().intValue());
			return;
		}
		CampaignStage cs = (CampaignStage)v.getTag();
		new ReviewEnemyFrame().setData(cs, adapter.page.mode);
	}
}
