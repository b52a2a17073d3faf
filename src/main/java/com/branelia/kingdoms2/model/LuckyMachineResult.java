/*
 * Models one lucky-machine play: fromProto keeps the raw MachinePlay, loads the player through the
 * user loader and parses the reward bundle, and the describe methods turn these into a Chinese
 * sentence with the player's name in a purple font tag. Both describe methods need player and
 * reward filled, which only fromProto does.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.MachinePlay;
import com.branelia.kingdoms2.proto.MachinePlayType;

public final class LuckyMachineResult {
	private MachinePlay result;
	private ArmyRecord player;
	private RewardBundle reward;

	public static LuckyMachineResult fromProto (MachinePlay proto)
			throws GameException {
		if (proto == null)
			return null;

		LuckyMachineResult model = new LuckyMachineResult();

		model.result = proto;
		// The play's amount field is the key passed to the user loader.
		model.player = CacheManager.userLoader.loadAt(proto.getAmount());
		model.reward = RewardBundle.parse(proto.getDetail(), false);

		return model;
	}

	public final ArmyRecord getPlayer () {
		return player;
	}

	public final String describeResult () {
		StringBuilder sb = new StringBuilder();

		sb.append(describePlayType());
		// The reward text follows the phrase ending in "获得了", "obtained".
		sb.append(reward.toText());

		return sb.toString();
	}

	public final String describePlayType () {
		StringBuilder sb = new StringBuilder();

		sb.append("幸运儿");
		sb.append("<font color='#B006CF'>" + player.getLabel()
				+ "</font>");
		sb.append("通过");

		String type = "";

		// Types other than the three tiers fall back to a fixed string resource.
		if (MachinePlayType.MACHINE_PLAY_TYPE_JUNIOR == result.getType()) {
			type = CacheManager.lordCache.getJuniorName();
		} else if (MachinePlayType.MACHINE_PLAY_TYPE_MIDDLE == result.getType()) {
			type = CacheManager.lordCache.getMiddleName();
		} else if (MachinePlayType.MACHINE_PLAY_TYPE_SENIOR == result.getType()) {
			type = CacheManager.lordCache.getSeniorName();
		} else {
			type = GameContext.getInstance().getString(
					R.string.MachinePlayStatInfoClient_getMachineName_4);
		}

		sb.append(type).append("获得了");

		return sb.toString();
	}

	public final RewardBundle getReward () {
		return reward;
	}
}
