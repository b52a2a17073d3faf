/*
 * Click handler that opens a detail dialog for the held unit's level, and does nothing when no
 * unit was given.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;

import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

final class DetailClickListener2 implements View.OnClickListener {
	final UnitInfo data;

	DetailClickListener2(UnitInfo data) {
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		if (data != null)
			new DetailDialog().open(data.getLevel());
	}
}
