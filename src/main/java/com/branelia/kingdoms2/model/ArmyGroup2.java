/*
 * Holds an army group's state on top of a city state: members, a speed value, a numeric status, a
 * start time, and current and maximum troop counts, each set and read through plain accessors.
 * getMemberNames turns the member list into a display string. isBusy turns status into a flag, and
 * hasDuration does the same for the inherited level.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArmyGroup2 extends CityState{
	
	protected List members;
	protected int speed;
	protected int status;
	protected long startTime;
	protected int troopCount;
	protected int maxTroops;
	protected List armProps;
	
	
	protected ArmyGroup2() {
	}
	
	
	/**
	 * Passes its arguments straight to the parent and sets none of this class's fields, so callers
	 * set them afterwards.
	 */
	public ArmyGroup2(long startTime, int cityId, int duration) throws GameException {
		super(startTime, cityId, duration);
		
	}
	
	
	public final int getTroopCount() {
		return troopCount;
	}

	public final void setTroopCount(int troopCount) {
		this.troopCount = troopCount;
	}
	
	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public final void setSkills(List members) {
		this.members = members;
	}
	
	public final int getMaxTroops() {
		return maxTroops;
	}
	
	public final void setMaxTroops(int maxTroops) {
		this.maxTroops = maxTroops;
	}
	
	public final long getStartTime() {
		return startTime;
	}
	
	public final void setStamina(int speed) {
		this.speed = speed;
	}


	public int getStamina() {
		return speed;
	}
	
	public final void setStatus(int status) {
		this.status = status;
	}
	
	public final List getSkills() {
		// A null member list yields a new empty list that is not stored, so adding to the result
		// does not change this group.
		return this.members == null ? (new ArrayList()) : this.members;
	}
	
	public final int getStatus() {
        return status;
    }
	
	/**
	 * Status 2 is the only busy value.
	 */
	public final boolean isBusy() {
		return status == 2 ? true : false;
	}
	
	/**
	 * Joins the names of the learned skills. Empty slots are skipped rather than leaving an empty
	 * entry.
	 */
	public final String getMemberNames() {
		StringBuilder sb = new StringBuilder();
		Building2 bui;
        if (members != null) {
	        for (Iterator it = members.iterator(); it.hasNext();) {
	        	bui = (Building2) it.next();
	        	if(!bui.isLearned() || bui.getSkill() == null)
	        		continue;
	        	sb.append(bui.getSkill().getName()).append("、");
	        }
	    }
		
        // drop the trailing separator
        int p = sb.lastIndexOf("、");
        // Every appended name is followed by the separator, so the last one is always trailing:
        // learned skills A and B give "A、B、" and then "A、B". With none learned, p is -1 and the
        // empty string is returned.
        if (p >= 0)
            sb.deleteCharAt(p);
        
        return sb.toString();
	}
	
	public List getArmProps() {
		return armProps;
	}

	public final boolean hasDuration() {
		return level > 0;
	}
}
