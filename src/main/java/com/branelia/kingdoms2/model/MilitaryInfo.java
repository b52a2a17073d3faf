/*
 * Wraps one military event decoded from a Profile message: its type, timestamp, two side ids,
 * three numeric values, each side's units and counts, and optional per-side bonus records.
 * fromMessage fills everything it can from the message; the bonus calculator and the two side
 * actions come only from setters. The per-user getters compare the session's user id with the two
 * side ids to pick which side's data to return.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.BattleStateUtil;
import com.branelia.kingdoms2.proto.Profile;

import java.util.ArrayList;
import java.util.List;

public final class MilitaryInfo {
	
	private int type;
	private long timestamp;
	private int sideOneId;
	private int sideTwoId;
	private int baseValue;
	private int bonusValue;
	private int extraValue;
	private List sideOneUnits;
	private List sideTwoUnits;
	private int sideOneCount;
	private int sideTwoCount;
	private SideRecord sideOneBonus;
	private SideRecord sideTwoBonus;
	private ItemTemplate bonusCalc;
	private ArmyRecord sideOneAction;
	private ArmyRecord sideTwoAction;
	
	/**
	 * Returns null for a null profile. Profile fields map by position, not by name: level becomes
	 * type, experience the timestamp, strength and agility the side ids, and wisdom, luck and
	 * charm the three values.
	 */
	public static MilitaryInfo fromMessage(Profile profile) throws GameException {
		MilitaryInfo info = null;
		if (profile != null) {
			info = new MilitaryInfo();
			info.type=profile.getLevel();
			info.timestamp=profile.getExperience();
			info.sideOneId=profile.getStrength(); 
			info.sideTwoId=profile.getAgility();
			info.baseValue=profile.getWisdom();
			info.bonusValue=profile.getLuck();
			info.extraValue=profile.getCharm();
			
			// An absent unit list becomes an empty list, so both unit fields are non-null after
			// this method. Absent bonus records stay null.
			if(profile.hasArmies()){
				info.sideOneUnits = Reward.fromList(profile.getArmies());
			}else{
				info.sideOneUnits = new ArrayList();
			}
			if (profile.hasReserves()){
				info.sideTwoUnits = Reward.fromList(profile.getReserves());
			}else{
				info.sideTwoUnits = new ArrayList();
			}
			info.sideOneCount = profile.getRank();
			info.sideTwoCount = profile.getTier();
			if (profile.hasPrimary())
				info.sideOneBonus = SideRecord.fromMessage(profile.getPrimary());
			if (profile.hasSecondary())
				info.sideTwoBonus = SideRecord.fromMessage(profile.getSecondary());
		}
		
		return info;
	}

	public final int getType() {
		return type;
	}

	public final void setSideOneCount(int i) {
		sideOneCount = i;
	}
	public final void setSideOneAction(ArmyRecord ar) {
		this.sideOneAction = ar;
	}


	public final void setBonusCalc(ItemTemplate i) {
		bonusCalc = i;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setSideTwoCount(int i) {
		sideTwoCount = i;
	}
	public final void setSideTwoAction(ArmyRecord ar) {
		this.sideTwoAction = ar;
	}

	public final int getSideOneId() {
		return sideOneId;
	}

	public final int getSideTwoId() {
		return sideTwoId;
	}

	public final int getBaseValue() {
		return baseValue;
	}
	
	/**
	 * Only a set bonusCalc switches to the combined value; right after fromMessage it is null, so
	 * baseValue is returned.
	 */
	public final int getEffectiveValue() {
		return bonusCalc != null ? BattleStateUtil.getState(baseValue, bonusValue) : baseValue;
	}
	
	public final int getBonusValue() {
		return bonusValue;
	}
	
	public final int getExtraValue() {
		return extraValue;
	}

	// units of whichever side the current user is on
	public final List<Reward> getUnits() {
		// Side one is checked first, so if both ids equal the user, side one's units are returned.
		// A user on neither side gets a new empty list.
		return GameState.session.getUserId()==sideOneId ?
				(sideOneUnits ==null?new ArrayList():sideOneUnits):
					(GameState.session.getUserId() == sideTwoId ?
							(sideTwoUnits == null ? new ArrayList() : sideTwoUnits)
							: new ArrayList());
	}

	public final int getUnitCount() {
		return GameState.session.getUserId() == sideOneId ? sideOneCount : 
			(GameState.session.getUserId() == sideTwoId ? sideTwoCount : 0);
	}


	public final SideRecord getSideOneBonus() {
		return sideOneBonus;
	}

	public final SideRecord getSideTwoBonus() {
		return sideTwoBonus;
	}

	public final ItemTemplate getBonusCalc() {
		return bonusCalc;
	}

	public final ArmyRecord getSideOneAction() {
		return sideOneAction;
	}
	
	public final ArmyRecord getSideTwoAction() {
		return sideTwoAction;
	}
	
	/**
	 * Types 1, 2 and 3 each have their own label; any other value, including 0, falls to the
	 * default label.
	 */
	public final String getTypeName() {
        String str;
		switch (type) {
        case 1:
            str = "占领";
            return str;

        case 2:
            str = "掠夺";
            return str;

        case 3:
            str = "副本";
            return str;
            
        default:
            str = "其他";
            break;
        }
		
        return str;
	}
	
}
