/*
 * Opens the troop log list on click; unlike the other log rows, it passes no type or title.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class TroopLogClick implements View.OnClickListener {

    final
	BattleLogPage owner;
	
	TroopLogClick(BattleLogPage owner){
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        new TroopLogList().open();
    }
    
}
