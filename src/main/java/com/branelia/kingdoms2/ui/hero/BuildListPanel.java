/*
 * Lists the building levels of one kind, chosen by the StatusEntry passed to setBuilding. Levels
 * of price zero are dropped, and any level whose group matches a city slot is replaced by that
 * slot's current definition. The list is sorted so that fully upgraded buildings come last,
 * buildings whose next step meets its requirements come first, and price breaks ties. onShow
 * refills the adapter and binds four resource rows into the header.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.BuildingRequirementTable;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.model.StatusEntry;
import com.branelia.kingdoms2.ui.adapter.BuildingAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BuildListPanel extends BaseListFrame {

	/**
	 * Its getType() picks the level kind to list; onShow reads it, so it must be set before the
	 * panel opens.
	 */
	private StatusEntry building;

	public final void setBuilding(StatusEntry building) {
		this.building = building;
		open();
	}

	@Override
	protected int getRefreshInterval() {
		// Refresh interval handed to BaseListFrame: 10 * 1000 = 10,000.
		return 10 * 1000;
	}

	@Override
	public void onShow() {
		super.onShow();
		// Clearing first keeps repeated shows from stacking duplicate entries.
		adapter.clear();
		adapter.addAll(getBuilding(building.getType()));
		adapter.notifyDataSetChanged();

		// Four rows tagged 1, 5, 2 and 4 carry money, city resource total, currency and fief total
		// to bindAttributeRows.
		List<IntPair3> rows = new ArrayList<IntPair3>();
		IntPair3 pair = new IntPair3();
		pair.setFirst(1);
		pair.setSecond(GameState.session.getMoney());
		rows.add(pair);
		pair = new IntPair3();
		pair.setFirst(5);
		pair.setSecond(GameState.cityInfo.getResourceTotal());
		rows.add(pair);
		pair = new IntPair3();
		pair.setFirst(2);
		pair.setSecond(GameState.session.getCurrency());
		rows.add(pair);
		pair = new IntPair3();
		pair.setFirst(4);
		pair.setSecond(GameState.fiefData.getTotal());
		rows.add(pair);
		ViewUtils.bindAttributeRows(rootView, rows, true, GameState.session);
	}

	@Override
	protected void initViews() {
		// createAdapter hands back this same field, so it is assigned before the frame is set up.
		adapter = new BuildingAdapter();
		super.initFrame("建筑列表");
		setUpInfo(R.layout.user_info_head);
	}

	private List<BuildingLevel> getBuilding(short buildingId) {
		List<BuildingLevel> list = new ArrayList<BuildingLevel>();
		List<Building> unlocked = new ArrayList<Building>();
		List<BuildingLevel> lvs = CacheManager.buildingPropTable.getPropsByKind(buildingId);
		List<Building> all = new ArrayList<Building>();
		// With no city info or no slots, `all` stays empty and every priced level is listed as the
		// table gives it.
		if (GameState.cityInfo != null
				&& !GameState.cityInfo.getSlots().isEmpty())
			all.addAll(GameState.cityInfo.getSlots());
		for (BuildingLevel lv : lvs) {
			if (lv.getPrice() == 0)
				continue;
			boolean match = false;
			// The first slot in the same group wins, and its definition stands in for lv. If the
			// table has levels 1 and 2 of a group and the city holds level 2, the row shows the
			// city's level-2 definition.
			for (int i = 0; i < all.size(); i++) {
				if (lv.isSameGroup(all.get(i).getDefinition())) {
					match = true;
					list.add(all.get(i).getDefinition());
					break;
				}
			}
			if (!match)
				list.add(lv);
		}
		Collections.sort(list, new Comparator<BuildingLevel>() {

			@Override
			public int compare(BuildingLevel b1, BuildingLevel b2) {
				// f1 is true only when the city has a slot of b1's type whose definition has no
				// next level.
				boolean f1 = GameState.cityInfo
						.findSlotByType(b1) != null
						&& GameState.cityInfo
								.findSlotByType(b1)
								.getDefinition()
								.getNextLevel() == null;
				boolean f2 = GameState.cityInfo
						.findSlotByType(b2) != null
						&& GameState.cityInfo
								.findSlotByType(b2)
								.getDefinition()
								.getNextLevel() == null;
				// fully upgraded buildings go after the rest
				if (f1 && !f2)
					return 1;
				if (!f1 && f2)
					return -1;
				// For a built type, this tests the next level's id, or is false when there is
				// none; for an unbuilt type, it tests b1's own id.
				boolean m1 = GameState.cityInfo
						.findSlotByType(b1) != null ? (GameState.cityInfo
						.findSlotByType(b1).getDefinition().getNextLevel() != null ? BuildingRequirementTable
						.meetsRequirements(GameState.cityInfo
								.findSlotByType(b1).getDefinition().getNextLevel().getId())
						: false)
						: BuildingRequirementTable.meetsRequirements(b1.getId());
				boolean m2 = GameState.cityInfo
						.findSlotByType(b2) != null ? (GameState.cityInfo
						.findSlotByType(b2).getDefinition().getNextLevel() != null ? BuildingRequirementTable
						.meetsRequirements(GameState.cityInfo
								.findSlotByType(b2).getDefinition().getNextLevel().getId())
						: false)
						: BuildingRequirementTable.meetsRequirements(b2.getId());
				// Entries that meet their requirements sort ahead of those that don't.
				if (m1 && !m2)
					return -1;
				if (!m1 && m2)
					return 1;
				// Prices 300 and 500 give -200, so the cheaper entry sorts first.
				return b1.getPrice() - b2.getPrice();
			}

		});
		return list;
	}

	@Override
	protected ListAdapter createAdapter() {
		return adapter;
	}

}
