/*
 * Opens the hero atlas on click by creating a new atlas page and loading its heroes.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class HeroAtlasClick implements View.OnClickListener {

    final
	FuncPanel owner;
	
	HeroAtlasClick(FuncPanel owner){
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        new HeroAtlasPage().loadHeroes();
    }
    
}
