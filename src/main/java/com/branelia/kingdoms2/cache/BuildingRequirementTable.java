/*
 * Loads requirement rows from a CSV and checks them against the player's session, city building
 * slots and held items. The rows are grouped by medal id. meetsRequirements gives a yes or no
 * answer. describeRequirements renders every row as one list joined by a separator, with unmet
 * entries wrapped in red font tags. firstUnmetText returns only the first unmet entry.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.ProgressStats;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.proto.AttrType;
import com.branelia.kingdoms2.helper.CsvReader;

import java.util.Iterator;
import java.util.List;

public final class BuildingRequirementTable extends CsvTable {
	// Requirement kinds: 1 = player attribute, 2 = item count, 3 = building level.
	public static boolean meetsRequirements(int medalId) {
		List l = CacheManager.buildingRequirementTable.findList((long) medalId);
		ProgressStats requirement;

		Iterator iter = l.iterator();

		do {
			if (!iter.hasNext()) {
				return true;
			}

			requirement = (ProgressStats) iter.next();
			if (requirement.getMax() == 1) {
				// only the player level is enforced here
				if (requirement.getCurrent() == AttrType.ATTR_TYPE_LEVEL
						.getNumber()) {
					if (GameState.session.getLevel() < requirement
							.getBonus()) {
						return false;
					}
				}
			} else if (requirement.getMax() == 3) {
				// A kind 3 row passes if any slot's definition has a group id equal to current and
				// a level of at least bonus. For example, current 5 with bonus 3 is met by a group
				// 5 slot at level 4 but not by one at level 2.
				boolean pass = false;
				Iterator it = GameState.cityInfo.getSlots().iterator();
				while (it.hasNext()) {
					Building b = (Building) it.next();
					if (b.getDefinition().getGroupId() == requirement
							.getCurrent()
							&& b.getDefinition().getLevel() >= requirement
									.getBonus()) {
						pass = true;
						break;
					}
				}
				if (!pass) {
					return false;
				}
			}
		} while (true);
	}

	/**
	 * Each recognised row appends one label and a separator, in table order. A kind 1 row on some
	 * other attribute adds nothing. A kind 2 or kind 3 row whose item or building is not cached
	 * also adds nothing.
	 */
	public static String describeRequirements(int medalId) {
		StringBuffer sb = new StringBuffer();
		List l = CacheManager.buildingRequirementTable.findList((long) medalId);
		ProgressStats requirement;
		for (Iterator iter = l.iterator(); iter.hasNext();) {
			requirement = (ProgressStats) iter.next();
			switch (requirement.getMax()) {
			case 1: {
				if (requirement.getCurrent() == AttrType.ATTR_TYPE_EXPLOIT
						.getNumber()) {
					String content = (GameState.session.getExploit() >= requirement
							.getBonus()) ? "功勋"
							+ requirement.getBonus() : "<font color='red'>功勋"
							+ requirement.getBonus() + "</font>";
					sb.append(content).append("、");
				} else if (requirement.getCurrent() == AttrType.ATTR_TYPE_SCORE
						.getNumber()) {
					String content = (GameState.session.getScore() >= requirement
							.getBonus()) ? "成就"
							+ requirement.getBonus() : "<font color='red'>成就"
							+ requirement.getBonus() + "</font>";
					sb.append(content).append("、");
				} else if (requirement.getCurrent() == AttrType.ATTR_TYPE_LEVEL
						.getNumber()) {
					String content = (GameState.session.getLevel() >= requirement
							.getBonus()) ? "玩家等级"
							+ requirement.getBonus() : "<font color='red'>玩家等级"
							+ requirement.getBonus() + "</font>";
					sb.append(content).append("、");
				}
				break;
			}
			case 2: {
				StatusInfo s = CacheManager
						.findCachedItem(requirement.getCurrent());
				if (s != null) {
					RecordEntry r = GameState.fiefSet.findStack(s);
					// The held stack's getKind value is compared with bonus as the required
					// amount, and having no stack at all counts as unmet.
					if (r == null || r.getKind() < requirement.getBonus()) {
						String content = s.getName() + requirement.getBonus()
								+ "个";
						sb.append("<font color='red'>" + content + "</font>")
								.append("、");
						// continue skips the plain append below, so each row is written once,
						// either in red or plain.
						continue;
					}
					sb.append(s.getName() + requirement.getBonus() + "个")
							.append("、");
				}
				break;
			}
			case 3: {
				String label;
				// The building definition is looked up by group id together with the required
				// level, which is narrowed to short.
				BuildingLevel building = CacheManager.buildingPropTable.findProp(
						requirement.getCurrent(),
						(short) requirement.getBonus());
				if (building != null) {
					Building b = GameState.cityInfo.findSlotByType(building);
					if (b == null
							|| b.getDefinition().getLevel() < building
									.getLevel()) {
						label = building.getName() + "Lv"
								+ building.getLevel();
						sb.append("<font color='red'>" + label + "</font>")
								.append("、");
						continue;
					}
					label = building.getName() + "Lv" + building.getLevel();
					sb.append(label).append("、");
				}
				break;
			}
			default:
				break;
			}
		}
		// Only the final separator is removed. A met level row with bonus 10 followed by an unmet
		// item row gives the level label, a separator, then the red item label. With no labels the
		// result is empty.
		int last = sb.lastIndexOf("、");
		if (last >= 0) {
			sb.deleteCharAt(last);
		}
		return sb.toString();
	}

	/**
	 * Returns the plain label of the first unmet row in table order. It returns an empty string
	 * when every checked row is met or the medal has no rows.
	 */
	public static String firstUnmetText(int medalId) {
		List l = CacheManager.buildingRequirementTable.findList((long) medalId);
		for (Iterator iter = l.iterator(); iter.hasNext();) {
			ProgressStats requirement = (ProgressStats) iter.next();
			switch (requirement.getMax()) {
			case 1: {
				if (requirement.getCurrent() == AttrType.ATTR_TYPE_EXPLOIT
						.getNumber()) {
					if (GameState.session.getExploit() < requirement.getBonus()) {
						return ("功勋" + requirement.getBonus());
					}
					break;
				}

				if (requirement.getCurrent() == AttrType.ATTR_TYPE_SCORE
						.getNumber()) {
					if (GameState.session.getScore() < requirement
							.getBonus()) {
						return ("成就" + requirement.getBonus());
					}
					break;
				}

				// Reached only for kind 1 rows that are neither exploit nor score, so another
				// attribute or a met level falls through as met.
				if (requirement.getCurrent() != AttrType.ATTR_TYPE_LEVEL
						.getNumber()
						|| GameState.session.getLevel() >= requirement
								.getBonus()) {
					break;
				}
				return ("等级" + requirement.getBonus());
			}
			case 2: {
				StatusInfo s = CacheManager
						.findCachedItem(requirement.getCurrent());
				if (s != null) {
					RecordEntry r = GameState.fiefSet.findStack(s);
					if (r != null && r.getKind() >= requirement.getBonus()) {
						break;
					}
					return (s.getName() + requirement.getBonus() + "个");
				}

				break;
			}
			case 3: {
				// This lookup uses current alone, and the slot's level is compared with that
				// definition's level rather than with bonus.
				BuildingLevel building = CacheManager
						.findCachedBuilding(requirement.getCurrent());
				if (building != null) {
					Building b = GameState.cityInfo.findSlotByType(building);
					if (b != null
							&& b.getDefinition().getLevel() >= building
									.getLevel()) {
						break;
					}
					return (building.getName() + "Lv"
							+ building.getLevel());
				}

				break;
			}
			default: {
			}
			}
		}
		return "";
	}

	@Override
	public final Object parseLine(String row) {
		ProgressStats details = new ProgressStats();

		StringBuilder sb = new StringBuilder(row);
		details.setMin(CsvReader.readInt(sb));
		details.setMax(CsvReader.readInt(sb));
		details.setCurrent(CsvReader.readInt(sb));
		details.setBonus(CsvReader.readInt(sb));
		return details;
	}

	@Override
	public final String getFileName() {
		return "building_requirement.csv";
	}

	@Override
	public final long getPrimaryKey(Object val) {
		// Rows are grouped by their first column, which is the medal id passed to findList.
		return ((ProgressStats) val).getMin();
	}

	@Override
	public final long getSecondaryKey(Object val) {
		return ((ProgressStats) val).getCurrent() << 32
				| ((ProgressStats) val).getBonus();
	}
}
