package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class ShowPanelClick implements View.OnClickListener {

    final
	FuncPanel owner;
	
	ShowPanelClick(FuncPanel ownerParam){
		owner = ownerParam;
	}
	
    @Override
    public void onClick(View v) {
        // Delegates to owner.host, so the FuncPanel's host must be set first.
        owner.host.showPanel();
    }
}
