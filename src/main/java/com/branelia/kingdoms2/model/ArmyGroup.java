/*
 * Turns army messages into ArmyGroup objects, taking the group id from min, the count from max and
 * the level from step.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.Army;

import java.util.ArrayList;
import java.util.List;

public class ArmyGroup extends ArmyGroupBase {
	
	public ArmyGroup(int groupId) throws GameException {
		super(groupId);
	}

	/**
	 * Keeps input order and size: a null element becomes a null entry in the result. A null or
	 * empty input gives an empty list.
	 */
	public static List<ArmyGroup> convertList(List<Army> armys) throws GameException{
		List<ArmyGroup> result = new ArrayList<ArmyGroup>();
		if (armys != null && !armys.isEmpty()) {
			for(Army army:armys){
				ArmyGroup army2 = null;
				if (army != null) {
					army2 = new ArmyGroup(army.getMin());
					army2.setCount(army.getMax().intValue());
					army2.setLevel(army.getStep().intValue());
				}
				result.add(army2);
			}
		}
		return result;
	}

}
