package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class OptionsRefreshClick implements View.OnClickListener {

    final
	OptionsPanel owner;
	
	OptionsRefreshClick(OptionsPanel ownerParam){
		owner = ownerParam;
	}
	
    @Override
    public void onClick(View v) {
        // Opens the condition search with its fields cleared.
        new SearchFrame().reset();
    }
    
}
