/*
 * Holds the views of one campaign row, found once in CampaignAdapter.getView and kept as the row's
 * tag. The item is replaced each time the row is bound.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.model.CampaignStage;

final class ViewHolder {
	final CampaignAdapter adapter;
	public View background;
	public View icon;
	public TextView nameText;
	public Button fightButton;
	public TextView reasonText;
	public ViewGroup detailFrame;
	public ViewGroup lockFrame;
	public ViewGroup leftFrame;
	public CampaignStage item;
	
	ViewHolder(CampaignAdapter adapter) {
		this.adapter = adapter;
	}
}
