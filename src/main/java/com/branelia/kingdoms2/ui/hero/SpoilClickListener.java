/*
 * On click, unless the owner's battle is allied, shows the given troop reward together with its
 * list in the owner's detail dialog. Allied battles ignore the click.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.ui.e.BattleView;

import java.util.List;

public final class SpoilClickListener implements View.OnClickListener{
	
	final List items;
	final BattleView owner;
	final ItemData reward;
	
	public SpoilClickListener(BattleView owner,ItemData reward,List items){
		this.owner = owner;
		this.reward = reward;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		if(!owner.battleData.isAlly()){
			owner.detailDialog.showTroopWithList(reward, items);
		}
	}

}
