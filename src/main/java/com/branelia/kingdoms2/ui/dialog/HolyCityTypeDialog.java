/*
 * A three-button choice dialog for holy-city searches. Each button closes this dialog and opens
 * another one: TerritoryListDialog with type 1 or 2, or MajorTownDialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.helper.ViewUtils;

public final class HolyCityTypeDialog extends TypeSearchDialog implements OnClickListener
{
	@Override
	protected void bindListeners() {
		type1Button.setOnClickListener(this);
		type2Button.setOnClickListener(this);
		type3Button.setOnClickListener(this);
	}

	@Override
	protected void setLabels() {
		ViewUtils.setViewText(type1Button, "圣  都");
		ViewUtils.setBoldText(type1Button);
		ViewUtils.setViewText(type2Button, "名  城");
		ViewUtils.setBoldText(type2Button);
		ViewUtils.setViewText(type3Button,"重  镇");
		ViewUtils.setBoldText(type3Button);
	}

	@Override
	public void onClick(View v) {
		// The button-to-dialog mapping is fixed here: type1 opens TerritoryListDialog(1), type2
		// opens TerritoryListDialog(2), and type3 opens the major-town list. Each branch closes
		// this dialog first.
		if(v == type1Button){
			this.close();
			new TerritoryListDialog(1).bindDialog();
		}else if(v == type2Button){
			this.close();
			new TerritoryListDialog(2).bindDialog();
		}else if(v == type3Button){
			this.close();
			new MajorTownDialog().bindDialog();
		}
	}
}
