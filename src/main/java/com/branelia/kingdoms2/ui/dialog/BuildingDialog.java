/*
 * Shows a building's details with recruit, upgrade and close buttons. The public constructor
 * passes the building's definition and that definition's next level. A null next level leaves out
 * the upgrade button and is also passed as the second flag to CustomDialog. bindDialog fills the
 * layout inflated by createContent before handing off to the base class.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;

public final class BuildingDialog extends CustomDialog {
	
	/**
	 * building is the level being shown, and upgradeTarget is the next level, or null at the last
	 * level; the click listeners read both fields.
	 */
	BuildingLevel building, upgradeTarget;

	public BuildingDialog(Building building) {
		this(building.getDefinition(), building.getDefinition().getNextLevel());
	}

	private BuildingDialog(BuildingLevel wrapper, BuildingLevel upgradeTarget) {
		super(1, upgradeTarget == null);
		this.building = wrapper;
		this.upgradeTarget = upgradeTarget;
		addButton(0, "招兵", new RecruitClickListener(this));
		if (this.upgradeTarget != null)
			addButton(1, "升级", new OpenUpgradeClickListener(this));
		addButton(2, "关闭", closeListener);
	}

	@Override
	public void bindDialog() {
		setTitle(building.getName());
		// The icon is sized at 300 by 153 scaled by screen density, so density 2 gives 600 by 306.
		new FixedSizeIconLoader(building.getIcon(), contentView.findViewById(R.id.buildingIcon), 300 * GameContext.density, 153 * GameContext.density);
		TextView level = (TextView)contentView.findViewById(R.id.level);
		((FrameLayout.LayoutParams)level.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.RIGHT;
		ViewUtils.setViewText(level, "Lv" + (int) building.getLevel());
		ViewUtils.showChild(contentView, R.id.desc);
		ViewUtils.setChildHtml(contentView, R.id.desc, building.getDescription());
		super.bindDialog();
	}

	@Override
	public View createContent() {
		return context.inflate(R.layout.alert_building);
	}

}
