/*
 * Holds one player's spoils as fromProto reads them from a StatusInfo2, with the owner's record
 * attached later through setTarget. The reward can be replaced or cleared through setReward, and
 * isReady reports whether one is held. getRewardMessage dereferences the reward, so call it only
 * while isReady is true. The type alone drives hasTitle, hasBestStars and the icon choice.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.ListPairMessage;
import com.branelia.kingdoms2.proto.StatusInfo2;

/**
 * One player's spoils of a battle, read from the report's spoil record (proto StatusInfo2): code is
 * the owner's user id, detail the rewards and type the kind of line shown for them (0 no title, 1
 * battle spoils, 2 a stage cleared, shown with the stars of the best record). The owner's record is
 * attached when the other players' rewards are listed.
 */
public final class BattleSpoil {
	private int ownerId;
	private int type;
	private RewardBundle reward;
	private ArmyRecord target;

	/**
	 * The rewards are only read here; they are applied to the game state elsewhere.
	 */
	public static BattleSpoil fromProto(StatusInfo2 msg) throws GameException {
		BattleSpoil spoil = new BattleSpoil();
		spoil.ownerId = msg.getCode().intValue();
		spoil.type = msg.getType().intValue();
		// RewardBundle.parse is the only call here that can throw GameException; it propagates to
		// the caller.
		spoil.reward = RewardBundle.parse(msg.getDetail(), false);
		return spoil;
	}

	public final int getOwnerId() {
		return ownerId;
	}

	public final RewardBundle getReward() {
		return reward;
	}

	public final void setReward(RewardBundle reward) {
		this.reward = reward;
	}

	/**
	 * The message the rewards were read from.
	 */
	public final ListPairMessage getRewardMessage() {
		return reward.getSource();
	}

	public final ArmyRecord getTarget() {
		return target;
	}

	public final void setTarget(ArmyRecord target) {
		this.target = target;
	}

	public final boolean isReady() {
		return reward != null;
	}

	public final boolean hasTitle() {
		return type != 0;
	}

	public final boolean hasBestStars() {
		return 2 == type;
	}

	public final int getTypeIcon() {
		// Type 2 gets the best-score icon; every other type, including 0, gets the bonus icon.
		return hasBestStars() ? R.drawable.campaign_best_score : R.drawable.bouns;
	}
}
