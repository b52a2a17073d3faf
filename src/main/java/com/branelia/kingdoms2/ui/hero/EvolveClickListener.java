/*
 * Decides what the evolve button does. When buildEvolveTip reports no shortage it evolves at once,
 * otherwise it opens the shortage dialog.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import java.util.List;

final class EvolveClickListener implements View.OnClickListener {
	final HeroEvolveWindow owner;
	final List requirements;

	EvolveClickListener(HeroEvolveWindow window, List list) {
		super();
		owner = window;
		requirements = list;
	}

	@Override
	public final void onClick(View view) {
		String s = owner.buildEvolveTip(requirements);
		// Null, empty or whitespace-only text all count as no shortage and start a mode 1 evolve.
		if (s == null || s.trim().length() == 0) {
			new HeroEvolveTask(owner).start();
		} else
			new EvolveAlertDialog(owner, (new StringBuilder("该将领还差")
					.append(s).toString())).bindDialog();
	}
}
