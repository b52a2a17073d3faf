/*
 * Shows a building level's name, icon, level number and description in a dialog. It can also add
 * upgrade and close buttons. The public constructor looks up the next level from a Building only
 * when upgrade is true. The private constructor adds the two buttons only when that next level is
 * non-null. The upgrade button's listener reads nextBuilding, which is why that field is
 * package-visible and not private.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class BuildingInfoAlert extends CustomDialog {
	private BuildingLevel building;
	BuildingLevel nextBuilding;
	
	public BuildingInfoAlert(Building building, boolean upgrade) {
		this(building.getDefinition(), upgrade ? building.getDefinition()
				.getNextLevel() : null);
	}
	
	private BuildingInfoAlert(BuildingLevel building, BuildingLevel upgrade) {
		// The second argument is true when there is no upgrade level and false when an upgrade
		// level exists.
		super(0, upgrade == null);
		this.building = building;
		this.nextBuilding = upgrade;
		if (this.nextBuilding != null) {
			this.addButton(0, "升级", new UpgradeClickListener2(this));
			this.addButton(1, "关闭", closeListener);
		}
	}
	
	@Override
	public void bindDialog() {
		setTitle(this.building.getName());
		new FixedSizeIconLoader(building.getIcon(), contentView
				.findViewById(R.id.buildingIcon),
				300f * GameContext.density, 153f * GameContext.density);
		TextView level = (TextView) contentView.findViewById(R.id.level);
		((FrameLayout.LayoutParams) level.getLayoutParams()).gravity = Gravity.RIGHT
				| Gravity.BOTTOM;
		// The level is cast to int before formatting, so any fractional part is dropped and the
		// label reads like Lv3.
		ViewUtils.setViewText(level, "Lv" + (int) building.getLevel());
		ViewUtils.showChild(contentView, R.id.desc);
		ViewUtils.setChildText(contentView, R.id.desc, building
				.getDescription());
		super.bindDialog();
	}
	
	@Override
	public View createContent() {
		return context.inflate(R.layout.alert_building);
	}
}
