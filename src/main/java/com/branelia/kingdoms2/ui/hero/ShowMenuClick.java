/*
 * Opens a new settings page each time the row is clicked.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class ShowMenuClick implements View.OnClickListener {

    final
	FuncPanel owner;
	
	ShowMenuClick(FuncPanel ownerParam){
		owner = ownerParam;
	}
	
    @Override
    public void onClick(View v) {
        // 系统设置
        new SettingsPage().open();
    }
    
}
