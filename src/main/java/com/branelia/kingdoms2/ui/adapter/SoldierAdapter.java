package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows army entries as troop rows and opens a troop detail dialog when a row is tapped. The
 * context comes from setHero or setGarrison. A hero takes precedence over a garrison for both icon
 * clicks and detail dialogs, and with neither set, the plain variant is used. Each setter also
 * replaces the enemies list, which decides whether a row shows its arm type marker.
 */
public final class SoldierAdapter extends ListAdapter implements View.OnClickListener {

	@Override
	public final int getLayoutId() {
		return R.layout.review_enemy_item;
	}

	@Override
	public final void bindView(final View view, final Object data, final int position) {
		// The entry comes from the holder, which getView sets just before this call, not from the
		// data argument.
		SoldierItemHolder h = (SoldierItemHolder) view.getTag();
		ArmyEntry entry = h.entry;
		ItemData unit = entry.getUnit();
		if (hero != null) {
			ItemViewBinder.bindItemClickWithHero(h.icon, entry, squadList, hero);
		} else if (garrison != null) {
			ItemViewBinder.bindItemClickWithGarrison(h.icon, entry, squadList, garrison);
		} else {
			ItemViewBinder.bindItemClick(h.icon, entry, squadList);
		}
		ViewUtils.setViewText(h.name, unit.getName());
		ViewUtils.setViewText(h.count, "× " + entry.getCount());
		ViewUtils.setViewText(h.desc, unit.getTag());
		// The arm type marker appears only when the unit is found in the enemies list, and it then
		// takes a background chosen by the unit's category.
		if (Armprop.contains(enemies, unit)) {
			ViewUtils.show(h.armType);
			ViewUtils.setBackground(h.armType, unit.getCategory());
		} else {
			ViewUtils.hide(h.armType);
		}
	}
	
	/**
	 * Replaces enemies with the hero's arm props, or with an empty list when the hero is null,
	 * overwriting whatever setGarrison stored.
	 */
	public final void setHero(final Hero hero) {
		this.hero = hero;
		if (hero != null) {
			enemies = hero.getArmProps();
		} else {
			enemies = new ArrayList<ArmyEntry>();
		}
	}
	
	/**
	 * Follows the same rule using the garrison's copied entries. The last setter called decides
	 * enemies, but if both hero and garrison are set, the hero still wins in dispatch.
	 */
	public final void setGarrison(final Garrison garrison) {
		this.garrison = garrison;
		if (garrison != null) {
			enemies = garrison.copyEntries();
		} else {
			enemies = new ArrayList<ArmyEntry>();
		}
	}
	
	public final void setSquadList(final SquadList squadList) {
		this.squadList = squadList;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SoldierItemHolder holder;
		ArmyEntry entry = (ArmyEntry) getItem(position);
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(getLayoutId());
			holder = new SoldierItemHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.armType = convertView.findViewById(R.id.armType);
			convertView.setTag(holder);
			// The adapter itself is the row listener and is registered once per inflated view. The
			// row's current entry is read from the tag at click time.
			convertView.setOnClickListener(this);
		} else {
			holder = (SoldierItemHolder) convertView.getTag();
		}
		// Updated on every call, so a recycled row binds to and clicks through to its new
		// position's entry.
		holder.entry = entry;
		bindView(convertView, getItem(position), position);
		return convertView;
	}

	@Override
	public final void onClick(final View v) {
		// The tag is read only for ViewGroup sources. The choice of dialog then follows the same
		// hero, garrison, plain order as bindView.
		if (v instanceof ViewGroup) {
			SoldierItemHolder holder = (SoldierItemHolder) v.getTag();
			ArmyEntry entry = holder.entry;
			if (hero != null) {
				new DetailDialog().showTroopWithCityTech(entry.getUnit(), squadList, hero);
			} else if (garrison != null) {
				new DetailDialog().showTroopWithFiefTech(entry.getUnit(), squadList, garrison, null);
			} else {
				new DetailDialog().showTroopWithSkills(entry.getUnit(), squadList);
			}
		}
	}
	
	private SquadList squadList;
	
	private Hero hero;
	
	private Garrison garrison;
	
	/**
	 * Starts empty, so rows show no marker until a setter runs.
	 */
	private List<ArmyEntry> enemies = new ArrayList<ArmyEntry>();
}
