package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.e.BattleView;

public final class CleanupListener implements Refreshable {

	final BattleView owner;
	
	public CleanupListener(BattleView v){
		this.owner = v;
	}
	
	@Override
	public void refresh() {
        // Animations are cleared and playback marked over before the gc request. Dialogs still
        // showing are then closed.
        owner.clearAnimations();
        owner.stopPlaying();
        // System.gc only requests a collection and does not guarantee one.
        System.gc();
        if(owner.skillDialog.isShowing())owner.skillDialog.close();
        if(owner.detailDialog.isShowing())owner.detailDialog.close();
	}

}
