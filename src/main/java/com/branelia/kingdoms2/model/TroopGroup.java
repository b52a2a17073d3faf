/*
 * Builds a battle report's loss group for the defender or for one of his garrison users, keeping
 * only arm records as slots. fromLog reads the group name from string resources through
 * GameContext, so that context must be ready first. fromLog never fills label or sourceId; those
 * come from the setters. A report with no arm slots yields null, so every group fromLog returns
 * has at least one slot.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.StatusInfo2;
import com.branelia.kingdoms2.proto.ThingType;
import com.branelia.kingdoms2.proto.ValueRecordMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One side's loss group in a battle report: the owner's user id, the report it came from, its
 * name and label, and the loss slots.
 */
public final class TroopGroup {
	private String name;
	private String label;
	private int sourceId;
	private int userId;
	private List slots;

	/**
	 * The report's code is the user id and its arm records (size the unit id, level the count) the
	 * losses. The defender is the main force and a garrison user a reinforcement; a report of
	 * anyone else, or without arm records, gives null.
	 */
	public static TroopGroup fromLog(StatusInfo2 report, int defenderId, List garrisons) {
		int userId = report.getCode().intValue();
		String name;
		// The defender test runs first, so a user who is also in garrisons is still named the main
		// force.
		if (userId == defenderId) {
			name = GameContext.getContext().getString(R.string.the_main_force);
		} else if (garrisons != null && garrisons.contains(Integer.valueOf(userId))) {
			name = GameContext.getContext().getString(R.string.reinforcements);
		} else {
			return null;
		}
		List slots = new ArrayList();
		// A report without detail adds no slots, so the empty check below returns null.
		if (report.getDetail() != null) {
			for (Iterator it = report.getDetail().getPrimary().iterator(); it.hasNext();) {
				ValueRecordMessage msg = (ValueRecordMessage) it.next();
				if (ThingType.fromNumber(msg.getCount().intValue()) == ThingType.THING_TYPE_ARM) {
					SlotState slot = new SlotState();
					// For example, a record with size 101 and level 30 gives a slot with unit 101
					// and progress 30.
					slot.setUnitAndProgress(msg.getSize().intValue(), msg.getLevel().intValue());
					slots.add(slot);
				}
			}
		}
		if (slots.isEmpty()) {
			return null;
		}
		TroopGroup group = new TroopGroup();
		group.name = name;
		group.userId = userId;
		group.slots = slots;
		return group;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public final int getUserId() {
		return userId;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final List getSlots() {
		return slots;
	}

	public final void setSlots(List slots) {
		this.slots = slots;
	}
}
