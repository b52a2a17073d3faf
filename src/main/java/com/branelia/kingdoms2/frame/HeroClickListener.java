/*
 * Click handler that opens and binds a hero dialog for the item view's garrison data, read at
 * click time.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.HeroDialog;

final class HeroClickListener implements View.OnClickListener {
	final HeroItemView page;

	HeroClickListener(HeroItemView p) {
		page = p;
	}

	@Override
	public final void onClick(View v) {
		new HeroDialog(page.heroData).bindDialog();
	}
}
