/*
 * A three-button choice dialog with two buttons in use: the first button closes it and opens a
 * coordinate search dialog, the second closes it and opens a city search dialog, and the third
 * button is hidden.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.helper.ViewUtils;

public final class CoordMenuDialog extends TypeSearchDialog implements
		OnClickListener {
	@Override
	protected void bindListeners() {
		type1Button.setOnClickListener(this);
		type2Button.setOnClickListener(this);
	}

	@Override
	protected void setLabels() {
		ViewUtils.setViewText(type1Button, "坐标查找");
		ViewUtils.setBoldText(type1Button);
		ViewUtils.setViewText(type2Button, "城市地图");
		ViewUtils.setBoldText(type2Button);
		// Only two choices exist here, so the third button inherited from TypeSearchDialog is
		// hidden.
		ViewUtils.hide(type3Button);
	}

	@Override
	public void onClick(View v) {
		if (v == type1Button) {
			this.close();
			new CoordSearchDialog().bindDialog();
		} else if (v == type2Button) {
			this.close();
			new CitySearchDialog().bindDialog();
		}
	}
}
