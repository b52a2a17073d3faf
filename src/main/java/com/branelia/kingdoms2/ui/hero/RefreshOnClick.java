package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;

final class RefreshOnClick implements OnClickListener {
	final BasePanel panel;
	
	RefreshOnClick(BasePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// Reloads the page of the panel passed in at construction.
		panel.page.refresh();
	}

}
