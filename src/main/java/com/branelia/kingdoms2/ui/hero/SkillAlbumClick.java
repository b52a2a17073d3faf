/*
 * Opens the skill album on click by creating a new panel and refreshing its skills.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class SkillAlbumClick implements View.OnClickListener {

    final
	FuncPanel owner;
	
	SkillAlbumClick(FuncPanel owner){
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        new SkillAlbumPanel().refreshSkills();
    }
    
}
