/*
 * Models one fief or army entry on the map. It is built from an Info message by create or
 * createList, then filled in through setters (map object, owner and defender records, status
 * flags) and the updateBattleInfo and updateReinforceInfo calls that load the cached title
 * records. Getters for names, icons and units consult CacheManager tables in a fixed priority,
 * where a non-beneficial fief tries the holy-fief row, then the building, then the fief-property
 * config. Role and battle-state logic compares ownerId and side with the session user and the
 * selected reinforcement squad. reinforceRole reads reinforceInfo, so updateReinforceInfo should
 * run after the owner record is set.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.BattleStateUtil;
import com.branelia.kingdoms2.proto.Info;
import com.branelia.kingdoms2.proto.StatusReply;

import java.util.ArrayList;
import java.util.List;

public final class Army2 implements Comparable {
	/**
	 * Fief-property row: key 0 for holy fiefs, the Info round otherwise. It may be null, and the
	 * is* checks treat null as neutral and non-beneficial.
	 */
	private BuffDefinition config;
	private long armyId;
	/**
	 * Compared with the session user id: a match yields the live owner snapshot, the defend state
	 * key and FLAG_ATTACK from reinforceRole.
	 */
	private int side;
	/**
	 * A match with the session user id gives FLAG_ATTACK from attackRole and, unless side also
	 * matches, the attack state key.
	 */
	private int ownerId;
	/**
	 * States 0 and 4 count as inactive: isActive returns false for them and both role checks
	 * return FLAG_NONE.
	 */
	private int state;

	private int position;
	private CityState detail;
	protected int bonus;

	/**
	 * Used only while mapObject is null; otherwise getTroopCount reads the map object's resource
	 * total.
	 */
	private int troopCount;
	private StatusReply flags;
	private BuildingInfo mapObject;

	private ArmyRecord ownerInfo;
	private ArmyRecord defenderInfo;
	private Building rawInfo;
	private RankedTitle reinforceInfo;
	private RankedTitle battleInfo;
	
	// role flags
	private static final int FLAG_NONE = -1;
	/**
	 * Role codes returned by getRole; FLAG_NONE (-1) marks no role, and both role checks start
	 * from it.
	 */
	private static final int FLAG_ATTACK = 1;
	private static final int FLAG_JOIN = 2;
	private static final int FLAG_REINFORCE = 3;

	public static Army2 create(Info info) throws GameException {
		Army2 army2 = new Army2();
		// armyId must be set first because the holy-fief check below keys on it.
		army2.armyId = info.getBattleId();
		// Holy fiefs share property row 0 whatever the round.
		if (CacheManager.holyFiefTable.containsFief(army2.armyId)) {
			army2.config = (BuffDefinition) CacheManager.fiefPropCache
					.get(Integer.valueOf(0));
		} else {
			army2.config = (BuffDefinition) CacheManager.fiefPropCache
					.get(info.getRound());
		}
		if (info.hasAttacker()) {
			army2.rawInfo = Building.fromData(info.getAttacker());
		}

		// Info fields map across by position, not by name: turn becomes side, damage the troop
		// count, hp the state, armor the position, skill the bonus and flags the owner id.
		army2.side = info.getTurn();
		army2.troopCount = info.getDamage();
		army2.state = info.getHp();
		army2.position = info.getArmor();
		if (info.hasTarget()) {
			army2.detail = CityState.fromProto(info.getTarget());
		}
		army2.bonus = info.getSkill();
		army2.ownerId = info.getFlags();
		return army2;
	}

	/**
	 * Null or empty input gives an empty list; otherwise there is one Army2 per Info in input
	 * order, and a GameException from any entry aborts the whole call.
	 */
	public static List<Army2> createList(List<Info> infos) throws GameException {
		List<Army2> list = new ArrayList<Army2>();
		if (infos != null && !infos.isEmpty()) {
			for (Info info : infos) {
				list.add(create(info));
			}
		}
		return list;
	}

	public Army2() {
	}

	/**
	 * Copies identity, position and display fields but not config, ownerId, flags, mapObject,
	 * defenderInfo or the two title records, so callers set those separately. A null source leaves
	 * this unchanged, and this is returned for chaining.
	 */
	public Army2 copyFrom(Army2 info) {
		if (info != null) {
			this.armyId = info.armyId;
			this.side = info.side;
			// The source's map-object total is frozen into troopCount, since mapObject itself
			// isn't copied.
			this.troopCount = info.mapObject != null ? info.mapObject
					.getResourceTotal() : info.troopCount;
			this.state = info.state;
			this.position = info.position;
			this.detail = info.detail;
			this.bonus = info.bonus;
			// When the source's side is the session user, a fresh session snapshot replaces its
			// stored owner record.
			this.ownerInfo = info.side == GameState.session.getUserId() ? GameState.session
					.toSnapshot() : info.ownerInfo;
			this.rawInfo = info.rawInfo;
		}
		return this;
	}

	public long getArmyId(){
	   return this.armyId;	
	}
	public void setArmyId(long armyId){
	 this.armyId=armyId;	    
	}
	
	public void setSide(int side){
		this.side=side;	
	}
	
	public int getSide() {
		return this.side;
	}
	
	public void setState(int r){
		this.state=r;
	}
	
	public int getState() {
		return state;
	}

	public void setPosition(int p){
		this.position=p;
	}
	
	public int getPosition() {
		return position;
	}

	public void setTroopCount(int c){
		this.troopCount=c;
	}
	
	public CityState getCityState() {
		return detail;
	}

	public void setCityState(CityState detail){
		this.detail=detail;
	}

	public String getItemDescription(int slot) {
		// Scale row keyed by the given slot and this army id; "" when there is none.
		ItemTemplate itemInfo = CacheManager.manorScaleCache.getScale(
				slot, armyId);
		return itemInfo == null ? "" : itemInfo.getDescription();
	}
	
	public int getTroopCount() {
		// A map object's total overrides the stored count, e.g. a stored 50 with a map object
		// totalling 80 returns 80.
		return mapObject != null ? mapObject.getResourceTotal() : this.troopCount;
	}

	public String getItemName(int slot){
	   ItemTemplate itemInfo = CacheManager.manorScaleCache.getScale(
	     slot, armyId);
	   return itemInfo == null ? "" : itemInfo.getName();	
	}
	
	public Building getBuilding() {
		return this.rawInfo;
	}

	public void setBuilding(Building rawInfo){
		this.rawInfo=rawInfo;
	}

	public void setBonus(int b){
		this.bonus=b;
	}
	
	public BuffDefinition getConfig() {
		return this.config;
	}

	public void setConfig(BuffDefinition config){
		this.config = config;
	}
	
	public BuildingInfo getMapObject() {
		return this.mapObject;
	}

	public void setMapObject(BuildingInfo b){
		this.mapObject=b;
	}

	public void setFlags(StatusReply flags){
		this.flags=flags;
	}

	public void setOwnerInfo(ArmyRecord ownerInfo){
		this.ownerInfo=ownerInfo;
	}

	public void setDefenderInfo(ArmyRecord defenderInfo){
		this.defenderInfo=defenderInfo;
	}

	public void setOwnerId(int ownerId){
		this.ownerId=ownerId;
	}

	/**
	 * An ordinary fief (config type 0); a fief without config counts as one.
	 */
	public boolean isNeutral() {
		return this.config == null ? true : this.config.isNeutral();
	}

	public boolean isBeneficial() {
		return this.config == null ? false : this.config.isBeneficial();
	}

	/**
	 * A resource site (config type 2), which counts against the city's site total.
	 */
	public boolean isDebuff() {
		return this.config == null ? false : this.config.isDebuff();
	}

	public boolean isCityArmy() {
		// True exactly for ids listed in the holy-fief table.
		return CacheManager.holyFiefTable.containsFief(this.armyId);
	}

	public String getIconName() {
		// The holy-fief table wins. If its lookup throws, the trace is printed and the method
		// falls through to the building or config icon.
		if (CacheManager.holyFiefTable.containsFief(this.armyId)) {
			try {
				return ((AllyLimitConfig) CacheManager.holyFiefTable
						.get(this.armyId)).getIconName();
			} catch (GameException e) {
				e.printStackTrace();
			}
		}

		// A missing config counts as non-beneficial here, so the building's icon is used first,
		// then the config's.
		if (this.config == null ? true : !this.config.isBeneficial()) {
			if (this.rawInfo != null) {
				return this.rawInfo.getDefinition().getIcon();
			}
			return this.config.getIconName();
		} else {
			if (this.mapObject == null) {
				return "";
			}
			// Beneficial fiefs use the scale row for the map object's level and return its
			// description as the icon name, or "" without a map object or row.
			ItemTemplate itemInfo = CacheManager.manorScaleCache.findScale(
					this.mapObject.getLevel(), this.armyId);
			return itemInfo == null ? "" : itemInfo.getDescription();
		}
	}

	public String getName() {
		// Unlike getIconName, the beneficial check runs before the holy-fief lookup, so a
		// beneficial holy fief is named from its scale row.
		if (this.config == null ? false : this.config.isBeneficial()) {
			if (this.mapObject == null) {
				return "";
			}
			ItemTemplate itemInfo = CacheManager.manorScaleCache.findScale(
					this.mapObject.getLevel(), this.armyId);
			return itemInfo == null ? "" : itemInfo.getName();
		} else {
			if (CacheManager.holyFiefTable.containsFief(this.armyId)) {
				try {
					return ((AllyLimitConfig) CacheManager.holyFiefTable
							.get(this.armyId)).getName();
				} catch (GameException e) {
					e.printStackTrace();
				}
			}

			if (this.rawInfo != null) {
				return this.rawInfo.getDefinition().getName();
			}
		}

		// Reached for non-beneficial fiefs that have neither a holy-fief name nor a building.
		return this.config.getName();
	}

	public String getDescription() {
		String desc = "";
		// Beneficial and debuff fiefs keep the empty description; only other holy fiefs get one,
		// and a failed lookup also yields "".
		if (this.config == null ? false : this.config.isBeneficial()) {
		} else if (this.config == null ? false : this.config.isDebuff()) {
		} else if (CacheManager.holyFiefTable.containsFief(this.armyId)) {
			try {
				desc = ((AllyLimitConfig) CacheManager.holyFiefTable
						.get(this.armyId)).getDescription();
			} catch (GameException e) {
			}
		}

		return desc;
	}
	
	public boolean hasBuilding() {
		return this.rawInfo != null;
	}

	public ArmyRecord getOwnerInfo() {
		// Compares side, not ownerId, with the session user; on a match the live session snapshot
		// is returned instead of the stored record.
		return this.side == GameState.session.getUserId() ? GameState.session
				.toSnapshot() : this.ownerInfo;
	}

	public int getOwnerId() {
		return this.ownerId;
	}

	public ArmyRecord getDefenderInfo() {
		return this.defenderInfo;
	}
	
	/**
	 * Role from the owner's view: the session user as owner gives FLAG_ATTACK, and a selected
	 * squad that holds the owner but not the side gives FLAG_JOIN.
	 */
	private int attackRole() {
		int role = FLAG_NONE;
		boolean condition = true;
		
		if (this.state == 0 || 4 == this.state)
			condition = false;
		
		if (condition) {
			if (ownerId == GameState.session
					.getUserId())
				role = FLAG_ATTACK;
			else {
				Squad squadCache = GameState.reinforcements
						.getSelected();
				
				if (squadCache != null
						&& squadCache.containsId(ownerId)
						&& !squadCache.containsId(side)) {
					
					role = FLAG_JOIN;
				} else if (defenderInfo != null
						&& defenderInfo.getLimit() == GameState.reinforcements.getSelectedId()) {
					
					// Reached only when the defender's limit equals the selected reinforcement id,
					// so ownerInfo must be set here. The role is FLAG_REINFORCE unless the owner
					// is an NPC kind or its limit already matches that selection.
					int id = ownerInfo.getKindId();
					if (!CacheManager.npcClientPropTable.containsId((Integer) id)
							&& ownerInfo.getLimit().intValue() != GameState.reinforcements.getSelectedId())
						role = FLAG_REINFORCE;
				}
			}
		}
		
		return role;
	}

	/**
	 * Mirror of attackRole with side and ownerId swapped: the session user as side gives
	 * FLAG_ATTACK, and a squad that holds the side but not the owner gives FLAG_JOIN.
	 */
	private int reinforceRole() {
		int role = FLAG_NONE;
		boolean condition = true;
		
		if (this.state == 0 || 4 == this.state)
			condition = false;
		
		if (condition) {
			if (side == GameState.session
					.getUserId()) 
				role = FLAG_ATTACK;
			else {
				Squad squadCache = GameState.reinforcements
						.getSelected();
				
				if (squadCache != null
						&& !squadCache.containsId(ownerId)
						&& squadCache.containsId(side)) {
					
					role = FLAG_JOIN;
				} else {
					if (defenderInfo != null
							&& !CacheManager.npcClientPropTable.containsId(Integer
									.valueOf(ownerId))
							&& defenderInfo.getLimit() != GameState.reinforcements
									.getSelectedId()) {
						// FLAG_REINFORCE needs a defender outside the selection, a non-NPC owner
						// and a reinforce index equal to the selected id; without reinforceInfo
						// the index is 0.
						int limit = reinforceInfo == null ? 0 : reinforceInfo
								.getIndex();
						
						if (limit == GameState.reinforcements.getSelectedId())
							role = FLAG_REINFORCE;
					}
				}
			}
		}
		
		return role;
	}

	public boolean isActive() {
		return state != 0 && 4 != state;
	}
	
	public boolean hasAttackRole() {
		return attackRole() != FLAG_NONE;
	}

	public boolean hasReinforceRole() {
		return reinforceRole() != FLAG_NONE;
	}
	
	public int getRole() {
		// The attack-side role wins when both apply, and each has* call recomputes the role from
		// the current session state.
		return hasAttackRole() ?attackRole() :hasReinforceRole() ? reinforceRole() : FLAG_NONE;
	}

	public int getRoleOwnerId() {
		// Returns the id behind the active role: ownerId for an attack-side role, side for a
		// reinforce-side role, 0 for none.
		return hasAttackRole() ? ownerId : hasReinforceRole() ? side : 0;
	}
	
	/**
	 * The id of the fief's defending unit (a villageCache skill row); 0 or less when none.
	 */
	public int getUnitId() {
		int unitId;
		boolean beneficial = config == null ? false : config.isBeneficial();
		// Beneficial fiefs with a map object use its battle skill id. All others try the holy-fief
		// row, then the building effect table, then the config's duration.
		if (beneficial && mapObject != null) {
			unitId = mapObject.getBattleSkillId();
		} else {
			if (CacheManager.holyFiefTable.containsFief(armyId)) {
				try {
					return ((AllyLimitConfig) CacheManager.holyFiefTable
							.get(armyId)).getUnitId();
				} catch (GameException e) {
					e.printStackTrace();
				}
			}
			if (rawInfo == null) {
				unitId = config.getDuration();
			} else {
				unitId = CacheManager.buildingEffectTable.getEffectValue(rawInfo.getId());
				// A non-positive building effect, such as 0, falls back to config.getDuration().
				if (unitId <= 0)
					unitId = config.getDuration();
			}
		}
				
		return unitId;
	}
	
	public ItemTemplate getItemTemplate() {
		ItemTemplate result;
		boolean condition = config == null ? false
				: config.isBeneficial();
		
		// Beneficial fiefs use the same level-keyed row as getIconName; other fiefs look up the
		// scale by the config's cooldown, so config must be set there.
		if (condition && mapObject != null)
			result = CacheManager.manorScaleCache.findScale(mapObject.getLevel(), armyId);
		else
			result = CacheManager.manorScaleCache.getScale(
	   			config.getCooldown(), armyId);
	   	
		return result;
	}

	
	public int getPower() {
		// getItemTemplate runs twice; with no scale row the result is 0.
		return getItemTemplate() == null?0:getItemTemplate().getPower();
	}

	/**
	 * How long a siege of this fief lasts, in seconds: the duration column of its scale.
	 */
	public int getSiegeDuration() {
		return getItemTemplate() == null?0:getItemTemplate().getDuration();
	}

	public boolean isOwnedBySelf() {
		// Matches on the owner record's kind id, whereas getOwnerInfo matches on side.
		return ownerInfo == null?false:
				GameState.session.getUserId()==ownerInfo.getKindId();
	}
	
	public String getBattleStateKey() {
		// A derived state of 0 or 4 gives null. Otherwise the first match among side, ownerId,
		// attack role and reinforce role picks the key, defaulting to the attack key; the role
		// checks still read the raw state.
		int r = BattleStateUtil.getState(state, position);
		return (r != 0 && 4 != r) ? (side == GameState.session
				.getUserId() ?"battle_state_defend" :
					ownerId == GameState.session
				.getUserId() ? "battle_state_attack" : hasAttackRole() ?
						"battle_state_reinforce_attack" : 
				hasReinforceRole() ? "battle_state_reinforce_defend" :
					"battle_state_attack") : null;
	}

	public boolean  isFlagEnabled() {
		boolean result;
		boolean condition = config == null?false:config.isBeneficial();
		if (condition) {
			int r = state;
			// True only for a beneficial fief in state 0 or 4 whose flags hold an enabled value of
			// Boolean true; a null value counts as false.
			if (!(r != 0 && 4 != r) && flags != null && flags.getEnabled() != null && flags.getEnabled()) 
				result = true;
			else 
				result = false;
		} else
			result = false;
		
		return result;
	}

	public String getBattleTitle() {
		return battleInfo == null ? "" : battleInfo.getTitle()==null ?"":battleInfo.getTitle();
	}

	public RankedTitle getBattleInfo() {
		return battleInfo;
	}

	public void updateBattleInfo() {
		// Title record from the country table segment of the zone that holds this army id.
		int idx = CacheManager.zoneTable.getZoneId(this.armyId);
		this.battleInfo = CacheManager.countryPropTable
				.loadSegment(idx);
	}

	public void updateReinforceInfo() {
		// NPC owners take their zone's segment and others the country for their limit; without
		// ownerInfo the previous reinforceInfo stays.
		if (ownerInfo != null) {
			if (CacheManager.npcClientPropTable.containsId(Integer
					.valueOf(ownerInfo.getKindId())))
				reinforceInfo = CacheManager.countryPropTable.loadSegment(CacheManager.zoneTable.getZoneId(this.armyId));
			else
				reinforceInfo = CacheManager.countryPropTable.getCountry(ownerInfo.getLimit());
		}
	}
	/**
	 * Returns the unit's name, or an empty string if there is no unit.
	 */
	public String getUnitName() {
		UnitStats unit = this.getUnit();
		return unit == null ? "" : unit.getName();
	}

	public UnitStats getUnit() {
		int unitId = getUnitId();
		// Ids of 0 or below skip the lookup; a failing lookup prints its trace and also yields
		// null.
		if (unitId <= 0) return null;
		try {
			return ((UnitStats) CacheManager.villageCache.get(unitId));
		} catch (GameException e) {
			e.printStackTrace();
		}
		return null;
	}
   
	public int getUnitType() {
		UnitStats unit = this.getUnit();
		// -1 marks that there is no unit.
		return unit == null ? -1 : unit.getTypeId();
	}

	/**
	 * The generals in the fief: the others sent, plus one for a defending general.
	 */
	public int getBonus() {
		if (detail != null && detail.getBattleInfo() != null)
			return bonus + 1;
		return bonus;
	}

	public String getReinforceTitle() {
		return reinforceInfo != null && reinforceInfo.getTitle()!=null ? reinforceInfo.getTitle() : "";
	}

	public int getReinforceIndex() {
		return reinforceInfo == null ? 0 : reinforceInfo.getIndex();
	}
	
	public int compareTo(Object o) {

		// Splits both ids into 32-bit halves. Different low halves sort descending by low half,
		// and equal ones sort ascending by high half; e.g. low halves 3 and 7 give 7 - 3 = 4, so
		// the id with low half 7 comes first.
		int h = (int) (armyId >> 32);
		int hh = (int) (((Army2) o).armyId >> 32);
		int l = (int) (armyId & (~0));
		int ll = (int) (((Army2) o).armyId & (~0));
		return l == ll ? h - hh : ll - l;
	}
	
	/**
	 * Equal when the exact classes match and armyId is the same; other fields are ignored, which
	 * matches hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			return false;
		} else {
			Army2 other = (Army2) obj;
			return this.armyId == other.armyId;
		}
	}
	
	@Override
	public int hashCode() {
		// Folds the high 32 bits into the low ones before adding 31, so both halves of the id
		// affect the hash.
		return ((int) (this.armyId ^ (this.armyId >>> 32))) + 31;
	}
}
