/*
 * Click handler for the world message banner that asks the owner's context to open channel 4.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

class WorldMessageClickListener implements View.OnClickListener {
	final WorldMessageView owner;
	
	WorldMessageClickListener(WorldMessageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.context.openChannel(4);
	}
}
