/*
 * CSV table of building level rows from building_prop.csv. Rows are held in the CsvCache map keyed
 * by row id and also in a TreeMap that groups them by group id, which put fills as each row is
 * added. Lookups pick a row by level within a group. getPropsByKind takes the level-1 row of each
 * group, in ascending group id order, and keeps those of the given type. load must run before any
 * lookup, because load creates the grouping map.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class BuildingPropTable extends CsvCache {
	private TreeMap propsByBuilding;

	@Override
	public final Object toKey(Object obj) {
		return ((BuildingLevel) obj).getId();
	}

	@Override
	public final Object parseLine(String line) {
		return BuildingLevel.parse(line);
	}

	@Override
	public final String getFileName() {
		return "building_prop.csv";
	}

	public final List loadSegment(int id) {
		// An unknown id gives a new empty list, so the level searches return null rather than
		// failing.
		if (this.propsByBuilding.containsKey(Integer.valueOf(id))) {
			return (List) this.propsByBuilding
					.get(Integer.valueOf(id));
		}
		return new ArrayList();
	}

	public final List getPropsByKind(short kind) {
		List results = new ArrayList();
		for (Iterator it = this.propsByBuilding.keySet().iterator(); it
				.hasNext();) {
			Integer buildingId = (Integer) it.next();
			BuildingLevel prop = getPrimaryProp(buildingId.intValue());
			if ((prop == null) || (prop.getType() != kind)) {
				continue;
			}
			results.add(prop);
		}
		return results;
	}

	public final BuildingLevel getPrimaryProp(int buildingId) {
		List allProps = loadSegment(buildingId);
		BuildingLevel found = null;
		// The loop does not stop at a match, so when a group holds several rows of the same level,
		// the last one wins.
		for (Iterator iter = allProps.iterator(); iter.hasNext();) {
			BuildingLevel prop = (BuildingLevel) iter.next();
			if (prop.getLevel() == 1) {
				found = prop;
			}
		}
		return found;
	}

	public final BuildingLevel findProp(int buildingId, short buildingLevel) {
		List allProps = loadSegment(buildingId);
		BuildingLevel found = null;
		for (Iterator it = allProps.iterator(); it.hasNext();) {
			BuildingLevel prop = (BuildingLevel) it.next();
			if (prop.getLevel() == buildingLevel) {
				found = prop;
			}
		}
		return found;
	}

	@Override
	public final void load() throws GameException {
		// Recreated on each load so that a reload starts from an empty grouping.
		this.propsByBuilding = new TreeMap();
		super.load();
	}

	@Override
	protected final void put(Object obj) {
		super.put(obj);
		BuildingLevel buildingLevel = (BuildingLevel) obj;
		
		if (!(this.propsByBuilding.containsKey(buildingLevel.getGroupId()))) {
			this.propsByBuilding.put(buildingLevel
					.getGroupId(), new ArrayList());
		}
		((ArrayList) this.propsByBuilding.get(buildingLevel.getGroupId()))
				.add(obj);
	}
}
