/*
 * Click handler for one friend card that acts only when the clicked view is a ViewGroup; it
 * refreshes the owning FriendListAdapter's listener when one is set, then binds a
 * TerritoryListDialog for the card's user.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.ui.dialog.TerritoryListDialog;

final class CardClickListener implements View.OnClickListener{
	
	private FriendInfo card;
	final FriendListAdapter owner;
	
	public  CardClickListener(FriendListAdapter owner,FriendInfo card){
		this.owner = owner;
		this.card = card;
	}

	@Override
	public final void onClick(View v) {
		if(v instanceof ViewGroup) {
			if(owner.listener != null){
				owner.listener.refresh();
			}
			new TerritoryListDialog(3, card.getUser()).bindDialog();
		}
	}
}
