/*
 * Opens a second-level log page for type 1 on click, titled with the owner's first title.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class AttackLogClick implements View.OnClickListener {

    final
	BattleLogPage owner;
	
	AttackLogClick(BattleLogPage owner){
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        new BattleLogPage2(1, owner.titles[0]).open();
    }
    
}
