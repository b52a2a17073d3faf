/*
 * Builds one list row per army unit, showing its name, the amount held in fief data, its tag text,
 * and either an unlock requirement or a price with a state icon. The building tied to a unit is
 * found in two steps. The first BattleStats entry that manorDraftTable returns for the item id
 * gives a building level through its attack value. The city's slot for that level is then looked
 * up. A unit counts as unlocked only when the city's arm id list contains its id, and that choice
 * decides the icon loader, the price text and whether the row is clickable.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.SizedIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.CostFormatter;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleStats;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.ItemData;

import java.util.List;

public final class ArmTrainingAdapter extends ListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.arm_training_item;
	}

	@Override
	public void bindView(View v, Object data, int pos) {

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are found once per inflated row and kept in an ArmyItemViewHolder stored as the
		// view tag, so recycled rows skip the findViewById calls.
		ArmyItemViewHolder holder;
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(getLayoutId());
			holder = new ArmyItemViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.stateIcon);
			holder.stateText = (TextView) convertView.findViewById(R.id.state);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.countText = (TextView) convertView.findViewById(R.id.count);
			holder.descText = (TextView) convertView.findViewById(R.id.desc);
			holder.priceText = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ArmyItemViewHolder) convertView.getTag();
		}

		ItemData it = (ItemData) getItem(position);
		ViewUtils.setViewText(holder.nameText, it.getName());
		// The count text starts with the "#arm#" marker that setTextWithImages receives, followed
		// by the amount; an amount of 12 gives "#arm#x12".
		ViewUtils.setTextWithImages(holder.countText, "#arm#"+ "x"
				+ GameState.fiefData.getAmountOf(it.getId()));
		ViewUtils.setViewText(holder.descText, it.getTag());

		// When no stats exist for the item, buildLevel and building both stay null, and a locked
		// row falls back to the generic unlock text.
		List<BattleStats> stats = CacheManager.manorDraftTable.findList(
				it.getId());
		Building building = null;
		BuildingLevel buildLevel = null;
		if (!stats.isEmpty()) {
			// Only the first stats entry is used, and its attack value serves as the key into the
			// building cache.
			buildLevel = CacheManager.findCachedBuilding(stats.get(0)
					.getAttack());
		}
		if (buildLevel != null) {
			// building stays null when the city has no slot for that level type, which selects the
			// price branches further down.
			building = GameState.cityInfo.findSlotByType(
					buildLevel);
		}

		// The icon listener is replaced on every bind, for locked and unlocked rows alike, so a
		// recycled row never keeps the previous unit's listener.
		holder.icon.setOnClickListener(new ItemDetailClickListener2(this, it));
		if (!GameState.cityInfo.getArmIds().contains(
				it.getId())) {
			// 未解锁
			new SizedIconLoader(it.getDescription(), holder.icon, GameContext.density * 80.0F, GameContext.density * 80.0F);

			ViewUtils.show(holder.stateText);
			// The unlock hint names the required building in brackets when a level was found, and
			// otherwise uses the generic building wording.
			ViewUtils.setPlainHtmlText(
					holder.priceText,
					"<font color='"
							+ GameContext.getInstance().getColorString(
									R.color.k7_color8)
							+ "'>"
							+ "解锁需要建造"
							+ (buildLevel == null ? "相应的建筑"
									: "【" + buildLevel.getName()
											+ "】") + "</font>");
			ViewUtils.setBackground(holder.stateIcon,
					R.drawable.building_state_wjs);

			// Clearing the row listener stops a locked row from reacting to taps, including a row
			// recycled from an unlocked unit.
			convertView.setOnClickListener(null);
		} else {
			new FixedSizeIconLoader(it.getDescription(), holder.icon, GameContext.density * 80.0F, GameContext.density * 80.0F);

			ViewUtils.hide(holder.stateText);
			if (building != null) {
				// The price is formatted from the item id and the id of the built slot's
				// definition.
				ViewUtils.setTextWithImages(holder.priceText, CostFormatter
						.formatPrice(it.getId(), building
								.getDefinition().getId()));

				// The state drawable appears only while the slot has draft time remaining.
				// Otherwise it is cleared so a recycled row does not keep an old icon.
				if (building.getDraftRemaining() > 0) {
					ViewUtils.setBackground(holder.stateIcon,
							R.drawable.state_lqz);
				}
				else {
					holder.stateIcon.setBackgroundDrawable(null);
				}
			}
			else {
				// With no built slot, the price starts empty, and the step below fills it when the
				// level is known.
				ViewUtils.setViewText(holder.priceText, "");
				holder.stateIcon.setBackgroundDrawable(null);
			}
			
			// This overrides the empty price with one formatted from the building level id, so a
			// unit whose building is known but not yet built still shows a cost.
			if (building == null && buildLevel != null) {
				ViewUtils.setTextWithImages(holder.priceText,
						CostFormatter
								.formatPrice(it.getId(), buildLevel
										.getId()));
			}
			// Only unlocked rows get a row click handler.
			convertView.setOnClickListener(new GeneralClickListener(this, it));
		}
		return convertView;
	}
}
