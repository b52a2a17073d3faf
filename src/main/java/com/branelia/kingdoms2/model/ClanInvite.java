/*
 * Turns a clan-membership notice into display text: the owner record's kind and power codes
 * classify it for the three is* checks, and its level value feeds the elapsed-time prefix of every
 * build*Text string. Owner and leader must be set before those calls; family may be null. The
 * Chinese strings carry HTML font tags for colour.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.proto.BattleReport;

public final class ClanInvite {
	private BattleReport owner;
	private int status;
	private StatusInfo info;
	private ArmyRecord leader;
	private UnitInfo family;
	private BuildingLevel target;

	public final BattleReport getOwner () {
		return owner;
	}

	public final void setStatus (int status) {
		this.status = status;
	}

	public final void setFamily (UnitInfo family) {
		this.family = family;
	}

	public final void setLeader (ArmyRecord leader) {
		this.leader = leader;
	}

	public final void setTarget (BuildingLevel target) {
		this.target = target;
	}

	public final void setInfo (StatusInfo info) {
		this.info = info;
	}

	public final void setOwner (BattleReport owner) {
		this.owner = owner;
	}

	public final ArmyRecord getLeader () {
		return leader;
	}

	public final UnitInfo getFamily () {
		return family;
	}

	/**
	 * Each check needs kind 18; power 1, 2 or 3 selects which one holds, so for any owner at most
	 * one of the three is true.
	 */
	public final boolean isJoinable () {
		return (18 == owner.getKind())
				&& (1 == owner.getPower());
	}

	public final boolean isRemovable () {
		return (18 == owner.getKind())
				&& (2 == owner.getPower());
	}

	public final boolean isLeaving () {
		return (18 == owner.getKind())
				&& (3 == owner.getPower());
	}

	public final String buildInviteText () {
		StringBuilder builder = new StringBuilder();

		// Builds e.g. "<time>前，<leader> 邀请你加入<name>家族" ("… ago, <leader> invited you to join the
		// <name> clan"); with null family the ending is "他的家族", "his clan".
		builder.append(DateUtil.formatLargestUnit(owner.getLevel())).append("前，");
		builder.append(leader.getLabel()).append(" 邀请你加入");
		if (family != null) {
			builder.append(family.getName()).append("家族");
		} else {
			builder.append("他的家族");
		}

		return builder.toString();
	}

	public final String buildExpelText () {
		StringBuilder builder = new StringBuilder();

		builder.append(DateUtil.formatLargestUnit(owner.getLevel())).append("前，");
		String f = "";
		if (family != null) {
			f = "<font color='#DC540A'>" + family.getName()
					+ "</font>"
					+ "家族";
		}
		// With null family f is empty, so the sentence starts directly at "族长" (clan leader) with
		// no clan name.
		builder.append(f).append("族长").append(
				"<font color='blue'>" + leader.getLabel()
						+ "</font>").append("将你踢出了家族，你已成为自由之身");

		return builder.toString();
	}

	public final String buildTransferText () {
		StringBuilder builder = new StringBuilder();

		builder.append(DateUtil.formatLargestUnit(owner.getLevel())).append("前，原");
		String f = "";
		if (family != null) {
			f = "<font color='#DC540A'>" + family.getName()
					+ "</font>"
					+ "家族";

		}
		builder.append(f).append("族长").append(
				"<font color='blue'>" + leader.getLabel()
						+ "</font>").append("将族长之位转让给了你。你成为了");
		// f is reused here, so a missing family blanks the clan name in both sentences.
		builder.append(f).append("家族新一任族长!");

		return builder.toString();
	}
}
