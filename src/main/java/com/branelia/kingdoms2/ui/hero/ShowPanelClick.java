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
        // Shows the host's castle panel.
        owner.context.getPanelView().show();
    }
}
