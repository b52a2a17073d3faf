/*
 * Drives a purchase or upgrade of a building level. The constructor adds two pay buttons whose
 * listeners come from createClickListener with category 1 or 2, plus a close button.
 * setBuildingLevel must be called to show the dialog: it stores the target, titles it if needed,
 * fills the content and button prices through refreshUpgrade, then binds. canUpgrade is the funds
 * check the pay listeners can run before acting; subclasses change behaviour through the three
 * protected hooks.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;

/**
 * Buys or upgrades to one building level. Category 1 pays the level's cost in money, category 2
 * its price in currency; after a success upgradeTarget moves on to the next level.
 */
public class BuildingUpgradeDialog extends CustomDialog {
	/**
	 * The building already owned, or null for a purchase.
	 */
	protected Building building;
	/**
	 * The level being bought; every figure in refreshUpgrade and canUpgrade is read from it, so it
	 * must be set before either runs.
	 */
	BuildingLevel upgradeTarget;
	private View moneyButton;
	private View currencyButton;

	public BuildingUpgradeDialog() {
		super(0);
		// Both pay buttons start with empty labels; refreshUpgrade writes the prices once a level
		// is known.
		moneyButton = addButton(0, "", createClickListener(1));
		currencyButton = addButton(1, "", createClickListener(2));
		addButton(2, "关闭", new CloseClickListener(this));
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_building);
	}

	/**
	 * This is called from the constructor, so an override runs before the subclass's own fields
	 * are initialised.
	 */
	protected View.OnClickListener createClickListener(int category) {
		return new UpgradeClickListener(this, category);
	}

	protected String describeItem(BuildingLevel level) {
		return level.getDescription();
	}

	/**
	 * Used only to choose between the upgrade and purchase title; by default it is the owned
	 * building.
	 */
	protected Building getProductionInfo() {
		return building;
	}

	/**
	 * Shows the dialog for level. Unless a subclass has set a title, a level above 1 or an owned
	 * building is titled as an upgrade.
	 */
	public void setBuildingLevel(BuildingLevel level) {
		upgradeTarget = level;
		// The title is set only while empty, so a later call for the next level keeps it. With no
		// building, level 1 gives "购买" plus the name and level 2 gives "升级" plus the name.
		if (getTitleView().length() == 0) {
			setTitle((getProductionInfo() != null || level.getLevel() > 1 ? "升级" : "购买")
					+ level.getName());
		}
		refreshUpgrade();
		super.bindDialog();
	}

	/**
	 * Can be run again after upgradeTarget changes to redraw the icon, level, description and both
	 * prices without touching the title.
	 */
	final void refreshUpgrade() {
		new FixedSizeIconLoader(upgradeTarget.getIcon(), contentView.findViewById(R.id.buildingIcon),
				300 * GameContext.density, 153 * GameContext.density);
		ViewUtils.setChildText(contentView, R.id.level, "Lv" + (int) upgradeTarget.getLevel());
		ViewUtils.showChild(contentView, R.id.desc);
		ViewUtils.setChildHtml(contentView, R.id.desc, describeItem(upgradeTarget));
		// The "#money#" and "#rmb#" tokens go in front of the numbers for the with-images setter
		// to handle.
		ViewUtils.setBoldTextWithImages(moneyButton, "#money#" + upgradeTarget.getCost());
		ViewUtils.setBoldTextWithImages(currencyButton, "#rmb#" + upgradeTarget.getPrice());
	}

	/**
	 * Whether the player can pay for upgradeTarget in the category; a currency shortfall offers
	 * the top-up instead.
	 */
	final boolean canUpgrade(int category) {
		// Category 1 compares money with cost and any other category compares currency with price;
		// an amount exactly equal to the cost passes.
		if (category == 1) {
			if (GameState.session.getMoney() < upgradeTarget.getCost()) {
				context.showMessage("金币不足");
				return false;
			}
		} else if (GameState.session.getCurrency() < upgradeTarget.getPrice()) {
			// A money shortfall only shows a message and leaves the dialog open, but a currency
			// shortfall closes it and opens PlantAmountDialog for the full price.
			close();
			new PlantAmountDialog(upgradeTarget.getPrice()).bindDialog();
			return false;
		}
		return true;
	}
}
