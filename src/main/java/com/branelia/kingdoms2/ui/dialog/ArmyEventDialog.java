/*
 * Shows a producing building with up to three buttons: harvest at index 0 runs CollectTask through
 * this dialog's onClick, upgrade at index 1 goes to ActionClickListener, and speed-up at index 2
 * cancels the dialog and starts SpeedUpInvoker on the building. bindDialog draws the building
 * icon, its level and the amount gathered so far, then calls the base class.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.SpeedUpInvoker;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.BuildingStatus;

/**
 * A producing building: what it has made so far of its resource (the production type is that
 * resource's attribute type), with harvest, speed-up and, below the top level, upgrade.
 */
public final class ArmyEventDialog extends CustomDialog implements View.OnClickListener {
	Building building;
	/**
	 * This one number is passed to both BuildingStatus.forNumber and RewardBundle.attrName, so it
	 * has to be valid for both.
	 */
	private int productionType;

	public ArmyEventDialog(Building building, int productionType) {
		super(building.getDefinition().getName(), 0);
		this.building = building;
		this.productionType = productionType;
		addButton(0, "收获", this);
		// A building whose definition has no next level gets no upgrade button, so index 1 stays
		// empty.
		if (building.getDefinition().getNextLevel() != null) {
			addButton(1, "升级", new ActionClickListener(this));
		}
		addButton(2, "加速", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the speed-up starts, so it is not left showing
				// stale figures.
				cancel();
				new SpeedUpInvoker(ArmyEventDialog.this.building, null).start();
			}
		});
		setupCornerClose();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_building);
	}

	@Override
	public void bindDialog() {
		new FixedSizeIconLoader(building.getDefinition().getIcon(),
				contentView.findViewById(R.id.buildingIcon), 300 * GameContext.density,
				153 * GameContext.density);
		ViewUtils.setChildText(contentView, R.id.level, "Lv" + (int) building.getDefinition().getLevel());
		ViewUtils.showChild(contentView, R.id.desc);
		// With 120 gathered and a production type whose attribute name is the resource, this reads
		// "可收获：120" followed by that name; the 0 is passed straight to calcAccumulated.
		ViewUtils.setChildText(contentView, R.id.desc, "可收获："
				+ building.calcAccumulated(BuildingStatus.forNumber(productionType), 0)
				+ RewardBundle.attrName(productionType));
		super.bindDialog();
	}

	@Override
	public void onClick(View v) {
		new CollectTask(this).start();
	}
}
