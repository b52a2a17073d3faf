/*
 * Opens a HeroDialog for the CityState stored in the clicked view's tag. StoreSoulAdapter sets
 * that tag on each icon layout and shares one instance of this listener across all rows.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.ui.dialog.HeroDialog;

final class SoulDetailListener implements OnClickListener {
	public SoulDetailListener() {
	}

	public void onClick(View v) {
		CityState cs = (CityState) v.getTag();
		new HeroDialog(cs).bindDialog();
	}
}
