package com.branelia.kingdoms2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A battle's outcome: status 1 when the attacker won and 2 when the defender did, result the stars
 * of the best record, the skill shown on the defender's side as leader, flag 1 when skill icons
 * come from the skill table, and what each side's generals gained as its events.
 */
public final class BattleState {
	
	private int flag;
	private long startTime;
	private int mode;
	private int status;
	private int phase;
	private int round;
	private int result;
	private List defenderEvents;
	private List attackerEvents;
	private UnitStats leader;
	
	/**
	 * A null event list gives a new empty list, so adding to it is lost; use addAttackerEvent
	 * instead.
	 */
	public final List getAttackerEvents() {
		return (attackerEvents == null ? new ArrayList() : attackerEvents);
	}
	
	public final void setPhase(int phase) {
		this.phase = phase;
	}
	
	public final void setStartTime(long time) {
		this.startTime = time;
	}
	
	/**
	 * Null events are ignored, and the list is created on the first add.
	 */
	public final void addAttackerEvent(UnitGroup attackerEvent) {
		if (attackerEvent != null) {
			if (this.attackerEvents == null)
				this.attackerEvents = new ArrayList();
			this.attackerEvents.add(attackerEvent);
		}
	}
	
	public final void setLeader(UnitStats leader) {
		this.leader = leader;
	}
	
	/**
	 * Null events are ignored, and the list is created lazily just as for attackers.
	 */
	public final void addDefenderEvent(UnitGroup defenderEvent) {
		if (defenderEvent != null) {
			if (this.defenderEvents == null)
				this.defenderEvents = new ArrayList();
			this.defenderEvents.add(defenderEvent);
		}
	}
	
	public final List getDefenderEvents() {
		return (defenderEvents == null ? new ArrayList() : defenderEvents);
	}

	/**
	 * The attacker's events, then the defender's, in a new list.
	 */
	public final List getUnits() {
		List units = new ArrayList(getAttackerEvents());
		units.addAll(getDefenderEvents());
		return units;
	}

	public final int getStatus() {
		return status;
	}
	
	public final void setStatus(int status) {
		this.status = status;
	}
	
	public final int getRound() {
		return round;
	}
	
	public final void setMode(int mode) {
		this.mode = mode;
	}
	
	public final void setRound(int round) {
		this.round = round;
	}
	
	/**
	 * Only the exact value 1 counts as flagged.
	 */
	public final boolean isFlagged() {
		return 1 == flag;
	}
	
	public final void setFlag(int flag) {
		this.flag = flag;
	}
	
	/**
	 * Status checks compare exact codes, so other values are neither state one nor state two.
	 */
	public final boolean isStatusOne() {
		return 1 == status;
	}
	
	public final void setResult(int result) {
		this.result = result;
	}
	
	public final boolean isStatusTwo() {
		return 2 == status;
	}
	
	public final UnitStats getLeader() {
		return this.leader;
	}
	
	public final int getResult() {
		return this.result;
	}

}
