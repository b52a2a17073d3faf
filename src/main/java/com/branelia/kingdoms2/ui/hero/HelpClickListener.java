/*
 * Opens the VIP list dialog on any click; bindDetail puts it on the upgrade button.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.ui.dialog.VipListDialog;

final class HelpClickListener implements OnClickListener {
	final CampaignAdapter adapter;
	
	HelpClickListener(CampaignAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		new VipListDialog().bindDialog();
	}
}
