/*
 * Click handler that holds one garrison. Each click creates a new ProductionDialog and passes it
 * that garrison through setGarrison.
 */
package com.branelia.kingdoms2.ui.listeners;

import android.view.View;

import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.ui.hero.ProductionDialog;

public final class HeroClickListener implements View.OnClickListener {
	private Garrison garrison;
	
	public HeroClickListener(Garrison garrison) {
		this.garrison = garrison;
	}

	@Override
	public final void onClick(View v) {
		new ProductionDialog().setGarrison(garrison);
	}

}
