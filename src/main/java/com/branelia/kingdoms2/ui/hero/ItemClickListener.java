/*
 * On click, for a non-allied battle, reads the SpoilTag stored as the view's tag and shows its
 * items, heroes and count in the owner's skill dialog.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import com.branelia.kingdoms2.ui.e.BattleView;

public final class ItemClickListener implements View.OnClickListener {
	
	final BattleView owner;
	
	public ItemClickListener(BattleView v){
		this.owner = v;
	}

	@Override
	public void onClick(View v) {
	    if(!owner.battleData.isAlly()){
	        SpoilTag tag = (SpoilTag) v.getTag();
	    	owner.skillDialog.showSpoil(tag.itemList, tag.heroList, tag.count);
	    }
	}

}
