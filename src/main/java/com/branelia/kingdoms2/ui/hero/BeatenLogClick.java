/*
 * Opens a second-level log page for type 2 on click, titled with the owner's second title.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class BeatenLogClick implements View.OnClickListener {

    final
	BattleLogPage owner;
	
	BeatenLogClick(BattleLogPage owner){
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        new BattleLogPage2(2, owner.titles[1]).open();
    }
    
}
