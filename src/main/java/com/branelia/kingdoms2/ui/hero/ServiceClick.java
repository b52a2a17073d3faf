/*
 * Opens the service screen through the shared game context instance when clicked.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;

final class ServiceClick implements View.OnClickListener {


    final
	FuncPanel owner;
	
	ServiceClick(FuncPanel ownerParam){
		owner = ownerParam;
	}

    @Override
    public void onClick(View v) {
        GameContext.getInstance().openService();
    }
}
