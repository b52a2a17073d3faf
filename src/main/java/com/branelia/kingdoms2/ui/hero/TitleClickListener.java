package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
	final TitleBar holder;

	TitleClickListener(TitleBar holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Title click navigates back through the title bar's page.
		this.holder.page.goBack();
	}
}
