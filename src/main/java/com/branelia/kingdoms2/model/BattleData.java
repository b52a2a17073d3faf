/*
 * Builds a battle's two sides and its replay data from one report message in setPlayer, which must
 * run before any getter because every field starts out null. Both sides are filled the same way
 * through fillSide, which also tags users whose troop reports appear on that side. Those tags
 * later decide on which side a general's gains are listed, which side is drawn on the left, and
 * whether the local player won or fought as a reinforcement.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.BattleSide;
import com.branelia.kingdoms2.proto.DetailEnvelope;
import com.branelia.kingdoms2.proto.PlayerInfo;
import com.branelia.kingdoms2.proto.ProfileMessage;
import com.branelia.kingdoms2.proto.StatusMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A battle as its report (proto PlayerInfo) gives it, for the replay and the result page. userId
 * is the report id; level is the defender's user id and gold the attacker's; food and wood are the
 * attacker's dead and wounded, stone and vip the defender's; points and exp the fief ids the
 * attacker and the defender fight for; rank, status, prestige and sortOrder fill the BattleState
 * (the stars, the outcome, the id of the skill shown on the defender's side, 0 for none, and 1
 * when skill icons come from the general skill table). The attacker's side is header (its
 * general), tasks (its troops), events (its troops' bonuses: unit id, attribute id, value),
 * alliances and friends (its troop reports before and after the battle; a report of another user
 * marks that user a reinforcement); the defender's side is footer, buildings, extras, guests and
 * notices. heroes are the spoils; armies what the generals gained (timestamp the general id, power
 * his template id, level his level after the battle, flags his owner, rank the levels and score
 * the experience gained, entries the arm props gained), on the defender's side when the owner is
 * the defender or his reinforcement; mails are the events and logs the log lines. The side of the
 * local player is shown on the left.
 */
public final class BattleData {
	private Army attackArmy;
	private Army defendArmy;
	private boolean swapped;
	private BattleState battleInfo;
	private List events;
	private List spoils;
	private List logs;
	private String backgroundName;

	public final void setPlayer(PlayerInfo info) throws GameException {
		setPlayer(info, "battle_map.jpg");
	}

	public final void setPlayer(PlayerInfo info, String backgroundName) throws GameException {
		this.backgroundName = backgroundName;
		attackArmy = new Army();
		attackArmy.setTypeId(info.getGold());
		attackArmy.setLevel(info.getFood().intValue());
		attackArmy.setBonusCount(info.getWood().intValue());
		attackArmy.setArrivalTime(info.getPoints().longValue());
		// Each attacker troop message becomes one ResourceSlot effect, kept in message order.
		for (int i = 0; i < info.getTaskCount(); i++) {
			attackArmy.addEffect(new ResourceSlot(info.getTask(i)));
		}
		// hasHeader is checked first so an absent general reaches fillSide as null, not as
		// whatever getHeader returns when there is none.
		fillSide(attackArmy, info.hasHeader() ? info.getHeader() : null, info.getEvents(),
				info.getAlliances(), info.getFriends());

		defendArmy = new Army();
		defendArmy.setTypeId(info.getLevel());
		defendArmy.setLevel(info.getStone().intValue());
		defendArmy.setBonusCount(info.getVip().intValue());
		defendArmy.setArrivalTime(info.getExp().longValue());
		for (int i = 0; i < info.getBuildingCount(); i++) {
			defendArmy.addEffect(new ResourceSlot(info.getBuilding(i)));
		}
		fillSide(defendArmy, info.hasFooter() ? info.getFooter() : null, info.getExtras(),
				info.getGuests(), info.getNotices());
		// This must come after fillSide has added the defender's tags, because isLocalSide also
		// reads tags; computed earlier, a local reinforcement of the defender would be drawn on
		// the right.
		swapped = isLocalSide(defendArmy);

		battleInfo = new BattleState();
		battleInfo.setResult(info.getRank().intValue());
		battleInfo.setStatus(info.getStatus().intValue());
		battleInfo.setFlag(info.getSortOrder().intValue());
		// Only a positive prestige is looked up; 0 or less leaves the leader unset.
		if (info.getPrestige().intValue() > 0) {
			battleInfo.setLeader((UnitStats) CacheManager.villageCache.get(info.getPrestige()));
		}
		for (int i = 0; i < info.getArmyCount(); i++) {
			StatusMessage msg = info.getArmy(i);
			UnitGroup group = new UnitGroup(msg.getTimestamp().longValue(), msg.getPower().intValue(),
					msg.getLevel().intValue());
			group.setSlot(msg.getFlags().intValue());
			group.setCount(msg.getRank().intValue());
			group.setDepth(msg.getScore().intValue());
			group.setUnits(Armprop.fromStats(msg.getEntries()));
			// A group goes to the defender when its owner is the defender or a user tagged on the
			// defender's side, which needs the tags fillSide added. Any other owner, including one
			// unknown to both sides, counts as the attacker's. For example, owner 42 with defender
			// type id 7 and tag 42 is listed on the defender's side.
			if (defendArmy.getTypeId() == group.getSlot() || defendArmy.hasTag(group.getSlot())) {
				battleInfo.addDefenderEvent(group);
			} else {
				battleInfo.addAttackerEvent(group);
			}
		}

		spoils = new ArrayList();
		for (Iterator it = info.getHeroes().iterator(); it.hasNext();) {
			spoils.add(BattleSpoil.fromProto((com.branelia.kingdoms2.proto.StatusInfo2) it.next()));
		}
		events = new ArrayList();
		for (Iterator it = info.getMails().iterator(); it.hasNext();) {
			events.add(BattleEvent.fromProto((BattleSide) it.next()));
		}
		logs = info.getLogs();
	}

	/**
	 * A side without a general gets no march.
	 */
	private static void fillSide(Army army, ProfileMessage general, List notes, List sent,
			List received) throws GameException {
		army.setMarch(MarchInfo.fromProto(general));
		army.setNotes(notes);
		// Every report is stored, but only a report whose updated user differs from the side's
		// owner adds a tag, so the owner is never tagged on his own side; a repeated user is
		// passed to addTag each time it appears.
		for (Iterator it = sent.iterator(); it.hasNext();) {
			DetailEnvelope report = (DetailEnvelope) it.next();
			army.addReport(report);
			int userId = report.getDetail().getUpdated().intValue();
			if (userId != army.getTypeId())
				army.addTag(userId);
		}
		army.setExtras(received);
	}

	/**
	 * A side counts as the local player's when he owns it or is tagged on it as a reinforcement.
	 */
	private static boolean isLocalSide(Army army) {
		return army.isLocalOwner() || army.isLocalPlayerTagged();
	}

	public final Army getAttackArmy() {
		return attackArmy;
	}

	public final Army getDefendArmy() {
		return defendArmy;
	}

	/**
	 * True when the defender is shown on the left, the local player being on the defender's side.
	 */
	public final boolean isSwapped() {
		return swapped;
	}

	public final Army getLeftArmy() {
		return swapped ? defendArmy : attackArmy;
	}

	public final Army getRightArmy() {
		return swapped ? attackArmy : defendArmy;
	}

	public final BattleState getBattleInfo() {
		return battleInfo;
	}

	public final List getEvents() {
		return events;
	}

	public final List getSpoils() {
		return spoils;
	}

	public final List getLogs() {
		return logs;
	}

	public final String getBackgroundName() {
		return backgroundName;
	}

	/**
	 * The background and both sides' assets, to be downloaded before the replay.
	 */
	public final List getImages() throws GameException {
		// The background comes first, then the attacker's assets, then the defender's; assets that
		// both sides share appear twice in the list.
		List images = new ArrayList();
		images.add(backgroundName);
		images.addAll(attackArmy.collectAssets());
		images.addAll(defendArmy.collectAssets());
		return images;
	}

	/**
	 * The level the general had before the battle, or -1 when he led neither side.
	 */
	public final int findIndex(long heroId) {
		// The attacker is checked first, so if both marches had the same id, the attacker's level
		// is returned.
		if (attackArmy.getMarch() != null && attackArmy.getMarch().getId() == heroId)
			return attackArmy.getMarch().getLevel();
		if (defendArmy.getMarch() != null && defendArmy.getMarch().getId() == heroId)
			return defendArmy.getMarch().getLevel();
		return -1;
	}

	/**
	 * The general of the side the user owns, or null.
	 */
	public final MarchInfo findMarchInfo(int userId) {
		// Only the owners of the two sides match here, not tagged reinforcements, so a
		// reinforcement's user id gives null.
		if (attackArmy.getTypeId() == userId)
			return attackArmy.getMarch();
		if (defendArmy.getTypeId() == userId)
			return defendArmy.getMarch();
		return null;
	}

	/**
	 * True when there are no events to replay, so the result is all there is to show.
	 */
	public final boolean hasResult() {
		return events.isEmpty();
	}

	/**
	 * True when there are generals' gains or spoils to list.
	 */
	public final boolean hasUnits() {
		return !battleInfo.getUnits().isEmpty() || !spoils.isEmpty();
	}

	/**
	 * True when the side of the local player won.
	 */
	public final boolean isWin() {
		// Status one pairs with the attacker's side and status two with the defender's; any other
		// status gives false. For example, status two with the local player tagged on the
		// defender's side gives true.
		return battleInfo.isStatusOne() ? isLocalSide(attackArmy)
				: battleInfo.isStatusTwo() && isLocalSide(defendArmy);
	}

	/**
	 * True when the local player fought as a reinforcement.
	 */
	public final boolean isAlly() {
		return attackArmy.isLocalPlayerTagged() || defendArmy.isLocalPlayerTagged();
	}

	/**
	 * True when a side is not a player: outside PVP a general's experience stops at a level.
	 */
	public final boolean isLevelLimited() {
		return ArmyRecord.isSpecialId(attackArmy.getTypeId())
				|| ArmyRecord.isSpecialId(defendArmy.getTypeId());
	}

	public final boolean isLocalPlayer(int userId) {
		return GameState.session.getUserId() == userId;
	}

	/**
	 * Another player, not the local one nor a special (non-player) id.
	 */
	public final boolean isOtherPlayer(int userId) {
		// Both conditions must hold, so a special id never counts as another player, even when it
		// is not the local user's id.
		return !isLocalPlayer(userId) && !ArmyRecord.isSpecialId(userId);
	}
}
