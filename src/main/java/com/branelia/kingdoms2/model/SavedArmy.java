/*
 * Serializable record of one army movement between a sender and a receiver, identified by armyId.
 * fromRecord fills it from a DetailInfo. The origin, destination and army references are
 * transient, so they are not serialized and must be set again after deserialization. Two instances
 * are equal when their armyId values match. The status checks derive a state from moveType and
 * status through BattleStateUtil.getState and compare ids with the signed-in user.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.BattleStateUtil;
import com.branelia.kingdoms2.proto.DetailInfo;

import java.io.Serializable;

public final class SavedArmy implements Serializable {
	private int senderId;
	private transient ArmyRecord origin;
	private int receiverId;
	private long sentTime;
	private long dueTime;
	private int status;
	private int moveType, power, progress;
	private transient ArmyRecord destination;
	private int kind;
	private int slotCount;
	private int required;
	private transient Army2 army;
	private long armyId;
	private ItemTemplate cargo;

	/**
	 * Copies DetailInfo fields onto movement fields: coins to armyId, level to kind, experience to
	 * dueTime, honor to sentTime, wins and losses to the sender and receiver ids, then rank,
	 * prestige, city count, hero and vip values. The boxed getters are unboxed, so each must be
	 * non-null. cargo is looked up from the city count and experience.
	 */
	public static SavedArmy fromRecord(DetailInfo record) {
		SavedArmy a = new SavedArmy();
      a.armyId = record.getCoins();
      a.kind = record.getLevel();
      a.dueTime = record.getExperience();
      a.sentTime = record.getHonor();
      a.senderId = record.getWins();
      a.receiverId = record.getLosses();
      a.moveType = record.getRank();
      a.status = record.getPrestige();
      a.power = record.getCityCount();
      a.progress = record.getHero();
      a.slotCount = record.getVip();
      a.cargo = CacheManager.manorScaleCache.findScale(record.getCityCount().intValue(), record.getExperience().longValue());
		return a;
	}

	public final long getDueTime() {
		return dueTime;
	}

	public final void setSenderId(int i) {
      senderId = i;
	}

	public final void setDueTime(long l) {
      dueTime = l;
	}

	public final void setArmy(Army2 army) {
      this.army = army;
	}

	public final void setOrigin(ArmyRecord origin) {
      this.origin = origin;
	}

	public final int getSenderId() {
		return senderId;
	}

	public final void setReceiverId(int i) {
      receiverId = i;
	}

	public final void setArmyId(long l) {
		armyId = l;
	}

	public final void setDestination(ArmyRecord destination) {
      this.destination = destination;
	}

	public final int getReceiverId() {
		return receiverId;
	}

	public final void setMoveType(int i) {
      moveType = i;
	}

	public final void setSentTime(long l) {
      sentTime = l;
	}

	public final int getMoveType() {
		return moveType;
	}

	public final void setPower(int i) {
      power = i;
	}

	public final long getArmyId() {
		return armyId;
	}

	public final void setStatus(int i) {
      status = i;
	}

	/**
	 * Equality depends only on armyId; all other fields are ignored.
	 */
	@Override
	public final boolean equals(Object obj) {
      return obj instanceof SavedArmy && armyId == ((SavedArmy)obj).armyId;
	}

	public final int getStatus() {
		return status;
	}

	public final void setProgress(int i) {
      progress = i;
	}

	public final int getProgress() {
		return progress;
	}

	public final void setSlotCount(int slotCount) {
      this.slotCount = slotCount;
	}

	public final int getSlotCount() {
		return slotCount;
	}

	public final void setRequired(int i) {
      required = i;
	}

	public final int getKind() {
		return kind;
	}

	public final void setKind(int i) {
      kind = i;
	}

	public final Army2 getArmy() {
		return army;
	}

	public final ArmyRecord getOrigin() {
		return origin;
	}

	public final ArmyRecord getDestination() {
		return destination;
	}

	public final boolean isReceiverLocal() {
		return receiverId == GameState.session.getUserId();
	}

	/**
	 * True only when the signed-in user sent this army and the state derived from moveType and
	 * status equals 3.
	 */
	public final boolean isSenderLocalAndTypeThree() {
      final boolean senderId = this.senderId == GameState.session.getUserId();
      return senderId && 3 == BattleStateUtil.getState(this.moveType, this.status);
	}

	/**
	 * True when required is at least the state derived from moveType and status; for example,
	 * required 2 against state 3 gives false.
	 */
	public final boolean isRequiredMet() {
		return required >= BattleStateUtil.getState(moveType, status);
	}

}
