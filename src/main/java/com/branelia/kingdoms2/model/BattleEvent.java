/*
 * Copies one replay step out of its proto message: the event type, the acting side, the two unit
 * ids, and the effect and death lists as given. The round, the value and the name are packed into
 * a StatusInfo2 held as skill, so readers get them through that skill's sequence, amount and text.
 * After that, the only change is reset, which zeroes the amount.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.BattleSide;

import java.util.List;

/**
 * One step of a battle replay, read from the report's event message (proto BattleSide): code is
 * the BattleEventType number; flag is true when the acting side is the attacker; count is the
 * acting troop's unit id and power the target troop's unit id; index the round (ROUND, 0 for the
 * first); value the skill id (SKILL), the buff id (BUFF_SET, BUFF_CLEAR) or, when not 0, that the
 * acting troop fled (BOUT); name the skill name (SKILL). The attackers list holds the effects, kind
 * being the unit id of the troop hit: NUM its new count, FALL_HP the hp lost, MODIFY_HP the hp
 * change and new count (extra), BUFF_SET the buff id and its extra. The defenders list holds the
 * deaths (DEATH): the dead count, extra 1 for a forced attack.
 */
public final class BattleEvent {
	private int type;
	private boolean attacker;
	/**
	 * Holds the message's count, the acting troop's unit id; the next field holds its power, the
	 * unit id of the troop acted on.
	 */
	private int targetId;
	private int targetIndex;
	private StatusInfo2 skill;
	private List effects;
	private List deathEffects;

	/**
	 * The skill holds the index as its sequence, the value as its amount and the name as its text.
	 */
	public static BattleEvent fromProto(BattleSide msg) {
		BattleEvent event = new BattleEvent();
		event.type = msg.getCode().intValue();
		event.attacker = msg.getFlag().booleanValue();
		event.targetId = msg.getCount().intValue();
		event.targetIndex = msg.getPower().intValue();
		event.skill = new StatusInfo2();
		event.skill.setSequence(msg.getIndex().intValue());
		event.skill.setAmount(msg.getValue().intValue());
		event.skill.setText(msg.getName());
		event.effects = msg.getAttackers();
		event.deathEffects = msg.getDefenders();
		return event;
	}

	public final int getType() {
		return type;
	}

	public final boolean isAttacker() {
		return attacker;
	}

	/**
	 * leftFirst tells whether the attacker is shown on the left, rightFirst whether the defender
	 * is.
	 */
	public final boolean isLeftSide(boolean leftFirst, boolean rightFirst) {
		// For example, an attacker's event with leftFirst false gives false, so it is drawn on the
		// right whatever rightFirst is.
		return attacker ? leftFirst : rightFirst;
	}

	public final int getTargetId() {
		return targetId;
	}

	public final int getTargetIndex() {
		return targetIndex;
	}

	public final StatusInfo2 getSkill() {
		return skill;
	}

	public final List getEffects() {
		return effects;
	}

	public final List getDeathEffects() {
		return deathEffects;
	}

	public final boolean hasEffects() {
		// hasEffects also counts deaths, while hasBuffs looks only at the effect list.
		return !effects.isEmpty() || !deathEffects.isEmpty();
	}

	public final boolean hasBuffs() {
		return !effects.isEmpty();
	}

	/**
	 * Clears the value once the bout's escape has been queued, so the event announces it only
	 * once.
	 */
	public final void reset() {
		skill.setAmount(0);
	}
}
