package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.app.GameContext;
import com.branelia.kingdoms2.model.CampaignStage;

/**
 * Opens the detail view for the stage placed in the button's tag by bindDetail.
 */
final class DetailClickListener implements OnClickListener {
	final CampaignAdapter adapter;
	
	DetailClickListener(CampaignAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CampaignStage cs = (CampaignStage)v.getTag();
		GameContext.getInstance().showDetail(cs, adapter.page.mode);
	}
}
