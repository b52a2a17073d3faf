/*
 * Click handler that sends every click to the shared GameContext singleton without inspecting the
 * clicked view.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.TitleBar;

final class TitleClickListener implements View.OnClickListener {
	final TitleBar holder;

	TitleClickListener(TitleBar holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Title click navigates back through the host.
		GameContext.getInstance().onBack();
	}
}
