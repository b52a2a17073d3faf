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
        // Delegates the refresh to owner.host, which must be set before clicks.
        owner.host.refresh();
    }
    
}
