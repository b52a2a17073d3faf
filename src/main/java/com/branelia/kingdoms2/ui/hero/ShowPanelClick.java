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
        // Closes the menu, which brings back the castle panel under it.
        owner.context.finishScreen();
    }
}
