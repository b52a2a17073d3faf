/*
 * An adapter for an ExpandableListView over a raw list of TroopGroup objects. Groups map to header
 * rows from extent_review_top, and each group's slots map to child rows from review_enemy_item
 * showing the unit icon, name and loss. The expanded flag, fixed at construction, decides whether
 * any children are reported at all.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.SlotState;
import com.branelia.kingdoms2.model.TroopGroup;

import java.util.List;

/**
 * Loss groups of a battle: a header per TroopGroup with its name and owner label, then one row
 * per lost unit. Without expanded only the headers show.
 */
final class HeroGroupAdapter extends BaseExpandableListAdapter {
	/**
	 * Every element must be a TroopGroup; the views cast each one and any other type fails with
	 * ClassCastException.
	 */
	private List groups;
	private boolean expanded;

	HeroGroupAdapter(List groups, boolean expanded) {
		this.groups = groups;
		this.expanded = expanded;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds below returns false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled view is reused and only its text is rewritten.
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.extent_review_top);
		}
		TroopGroup group = (TroopGroup) getGroup(groupPosition);
		// With a null label the header is just the name; otherwise it is the name, a space, then
		// the label.
		ViewUtils.setBoldObjectText(convertView, group.getLabel() == null ? group.getName()
				: group.getName() + " " + group.getLabel());
		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((TroopGroup) getGroup(groupPosition)).getSlots().get(childPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With expanded false every group reports zero children, so only headers are drawn even
		// when a group is open.
		return expanded ? ((TroopGroup) getGroup(groupPosition)).getSlots().size() : 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = GameContext.getInstance().inflate(R.layout.review_enemy_item);
		}
		SlotState slot = (SlotState) getChild(groupPosition, childPosition);
		ItemData unit = slot.getUnit();
		new FixedSizeIconLoader(unit.getIconName(), convertView.findViewById(R.id.icon),
				GameContext.itemIconWidth, GameContext.itemIconHeight);
		ViewUtils.setChildText(convertView, R.id.name, (Object) unit.getName());
		// Shows the slot's progress as a loss, so progress 120 reads "#arm# -120".
		ViewUtils.setChildTextWithImages(convertView, R.id.count, "#arm# -" + slot.getProgress());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are display only and cannot be selected.
		return false;
	}
}
