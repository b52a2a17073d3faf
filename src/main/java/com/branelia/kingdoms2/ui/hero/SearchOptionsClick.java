package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class SearchOptionsClick implements View.OnClickListener {

    final
	OptionsPanel owner;
	
	SearchOptionsClick(OptionsPanel ownerParam){
		owner = ownerParam;
	}
	
    @Override
    public void onClick(View v) {
        // The level is read from the session on each click.
        new LevelSearchPage(GameState.session.getLevel()).restart();
    }
    
}
