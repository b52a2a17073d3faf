/*
 * Opens a reward list dialog on each click, passing it the other players' spoils collected by
 * BattleResultWindow together with that window's battle result.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.RewardListDialog;

import java.util.List;

final class OtherBonusClickListener implements View.OnClickListener {
	
	final List items;
	final BattleResultWindow owner;
	
	OtherBonusClickListener(BattleResultWindow owner,List items){
		this.owner = owner;
		this.items = items;
	}
	
	@Override
	public void onClick(View v) {
		new RewardListDialog(items, owner.battleResult).bindDialog();
	}

}
