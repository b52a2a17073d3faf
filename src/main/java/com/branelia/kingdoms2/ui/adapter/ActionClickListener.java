/*
 * Click handler tied to one army record: on click it first asks the owning FriendListAdapter's
 * listener, if one is set, to refresh, then has GameContext show that record.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;

final class ActionClickListener implements View.OnClickListener{

	final ArmyRecord item;
	final FriendListAdapter owner;
	
	ActionClickListener(FriendListAdapter owner, ArmyRecord item){
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if(owner.listener != null){
			owner.listener.refresh();
		}
		GameContext.getInstance().showArmyRecord(item);
	}
	
}
