package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class CleanupListener implements Refreshable {

	final BattleView owner;
	
	CleanupListener(BattleView v){
		this.owner = v;
	}
	
	@Override
	public void refresh() {
        // Animations are cleared and panels released before the gc request. Panels still showing
        // are then reset.
        owner.clearAnimations();
        BattleView.releasePanels(owner);
        // System.gc only requests a collection and does not guarantee one.
        System.gc();
        if(owner.skillPanel.isShowing())owner.skillPanel.reset();
        if(owner.effectPanel.isShowing())owner.effectPanel.reset();
	}

}
