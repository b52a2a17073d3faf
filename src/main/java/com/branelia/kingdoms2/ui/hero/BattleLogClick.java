/*
 * Opens a second-level log page for type 4 on click, titled with the owner's fourth title.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class BattleLogClick implements View.OnClickListener {

    final
	BattleLogPage owner;
	
	BattleLogClick(BattleLogPage owner){
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        new BattleLogPage2(4, owner.titles[3]).open();
    }
    
}
