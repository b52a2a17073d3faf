/*
 * Click handler for the close button, which is slot 2 of the hero skill dialog; it only cancels
 * that dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
	final HeroSkillAlert dialog;
	CloseClickListener2(HeroSkillAlert dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
