/*
 * Plain holder for one CampaignAdapter2 row: the owning adapter, the row's views and its chapter.
 * It has no behaviour of its own, and only adapter is fixed at construction.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.model.CampaignChapter;

/**
 * Row view cache for CampaignAdapter2. item is the chapter most recently bound to the row.
 */
final class ViewHolder3 {

	final CampaignAdapter2 adapter;
	ImageView icon;
	TextView nameText;
	TextView descText;
	ViewGroup container;
	TextView priceText;
	ImageView actionIcon;
	CampaignChapter item;

	ViewHolder3(CampaignAdapter2 adapter) {
		this.adapter = adapter;
	}

}
