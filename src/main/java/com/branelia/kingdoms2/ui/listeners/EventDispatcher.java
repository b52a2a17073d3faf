package com.branelia.kingdoms2.ui.listeners;

import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.ui.SelectionListener;
import com.branelia.kingdoms2.ui.dialog.ArmyEventDialog;
import com.branelia.kingdoms2.ui.dialog.BuildingDialog;
import com.branelia.kingdoms2.ui.dialog.BuildingInfoAlert;
import com.branelia.kingdoms2.ui.hero.BuildPanel;
import com.branelia.kingdoms2.ui.hero.RecruitScreen;
import com.branelia.kingdoms2.ui.hero.TavernPage;
import com.branelia.kingdoms2.ui.hero.UserInfoPage;

public final class EventDispatcher implements SelectionListener {

	@Override
	public final void onSelect(Building target) {
		// Routes by the building's group, so a building keeps its screen at every level. Each
		// listed group opens its own screen, and groups 5420 through 5470 share BuildingDialog.
		switch (target.getDefinition().getGroupId()) {
		case 5410: new RecruitScreen().show();
				break;
		case 5420: 
		case 5430: 
		case 5440:
		case 5450: 
		case 5460: 
		case 5470: new BuildingDialog(target).bindDialog();
				break;
		case 5480: new UserInfoPage().show();
				break;
		case 5600: new TavernPage().setHero(target);
				break;
		case 5990: new BuildPanel().show();
				break;
		// For any other group, an upgrading building shows its upgrade event dialog and any other
		// building shows the info alert with true.
		default:
			if(target.isUpgrading()) {
				new ArmyEventDialog(target, target.getUpgradeType()).bindDialog();
			}else {
				new BuildingInfoAlert(target, true).bindDialog();
			}
			break;
		}
	}

}
