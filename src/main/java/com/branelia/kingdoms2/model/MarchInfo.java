/*
 * Builds the general leading one battle side from a ProfileMessage whose generic fields are read
 * under other meanings. The constructor is private, so fromProto is the only way to get one. It
 * passes the id, template id and level to ArmyGroup2, then fills exp, the commander id, the unit
 * count, the arm data and the skills. One building list feeds both armyGroups and armProps, so the
 * two lists describe the same arm types in two forms.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.ProfileMessage;

import java.util.List;

/**
 * The general who leads one side of a battle, as the battle message gives him: his skill slots,
 * the arm types he commands with his proficiency in each, and the id his card takes among the
 * battle's units.
 */
public final class MarchInfo extends ArmyGroup2 {
	private List<ArmyGroup> armyGroups;
	private List<Armprop> armProps;
	private int commanderId;
	private int unitCount;

	private MarchInfo(long id, int typeId, int level) throws GameException {
		super(id, typeId, level);
	}

	/**
	 * Timestamp carries the id, gold the template id, food the commander id and wood the unit
	 * count; the building list holds the arm types (both as army groups and as arm props) and the
	 * army list the skill slots. Null in gives null out.
	 */
	public static MarchInfo fromProto(ProfileMessage msg) throws GameException {
		if (msg == null) {
			return null;
		}
		// Each getter returns a boxed number, and unboxing a field that comes back null throws
		// NullPointerException here.
		MarchInfo march = new MarchInfo(msg.getTimestamp().longValue(), msg.getGold().intValue(),
				msg.getLevel().intValue());
		// exp is declared in a superclass and is set directly rather than through the constructor.
		march.exp = msg.getExp().intValue();
		march.commanderId = msg.getFood().intValue();
		march.unitCount = msg.getWood().intValue();
		march.armyGroups = ArmyGroup.convertList(msg.getBuildings());
		march.armProps = Armprop.fromArmies(msg.getBuildings());
		march.setSkills(Building2.convertList(msg.getArmies()));
		return march;
	}

	public final List<ArmyGroup> getArmyGroups() {
		return armyGroups;
	}

	public final List<Armprop> getArmProps() {
		return armProps;
	}

	public final int getCommanderId() {
		return commanderId;
	}

	public final int getUnitCount() {
		return unitCount;
	}
}
