/*
 * Builds a battle view model from a BattleMessage and answers display and rule questions about it.
 * parse fills the id, the side holder, the attacker and defender troop lists and the per-ranking
 * gains. refreshFrom later takes these over from a newer parse of the same battle and attaches
 * garrisons, and addTroops folds newly sent troops into one list. The count and power methods walk
 * the TaskRecord lists and split records by isPending and isDone. The side, state and time methods
 * read the MilitaryInfo held by sideHolder and compare its side ids with the session user id in
 * GameState. Several of these dereference sideHolder and its MilitaryInfo without a check, so they
 * need a parsed instance with that data present.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.proto.BattleMessage;
import com.branelia.kingdoms2.proto.PlayerProfile;
import com.branelia.kingdoms2.proto.RankingEntry;
import com.branelia.kingdoms2.proto.Report;
import com.branelia.kingdoms2.proto.StatusEntriesReply;
import com.branelia.kingdoms2.proto.TaskList;
import com.branelia.kingdoms2.ui.battle.AttackKind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BattleInfo2 {
	/**
	 * Id taken from the message; refreshFrom only accepts another instance whose id equals this
	 * one.
	 */
	private long battleId;
	
	/**
	 * Source of the MilitaryInfo read by the side, state and time methods; refreshFrom replaces it
	 * wholesale.
	 */
	private SideHolder sideHolder;
	/**
	 * TaskRecords parsed from the message's first troop list; addTroops appends or merges into it
	 * when the session user is side one.
	 */
	private List attackers;
	/**
	 * TaskRecords parsed from the message's second troop list; addTroops appends or merges into it
	 * when the session user is side two.
	 */
	private List defenders;
	
	/**
	 * One ListHolder per ranking entry, in message order, with a null element wherever the entry's
	 * Report was null, so positions stay aligned with the entries.
	 */
	private List gains;
	/**
	 * Task list taken from the message only when it has one; otherwise it stays null and getDetail
	 * returns null.
	 */
	private TaskList detail;
	
	
	
	/**
	 * Bonus value of the MilitaryInfo, or 0 when sideHolder or its info is missing; getDisplayTime
	 * and getStatusText treat 0 as no time set.
	 */
	private int getRemainingBonus(){
		MilitaryInfo bonus = sideHolder == null ? null : sideHolder.getMilitaryInfo();
		return bonus == null ? 0 :bonus.getBonusValue();
	}
	
	/**
	 * Totals the unit counts of done records whose entries have a tradable unit; pending records
	 * and entries with a null unit are skipped. Example: a done record holding 5 tradable and 3
	 * non-tradable units, plus a pending record, gives 5. Returns 0 for null or empty input.
	 */
	public static int countOwnTroops(List taskRecords){
		int count = 0;
		if(taskRecords==null||taskRecords.isEmpty()){
			return count;
		}
		for(Iterator it = taskRecords.iterator(); it.hasNext();){
			TaskRecord task = (TaskRecord)it.next();
			if(!task.isDone()){
				continue;
			}
			for(Iterator its = task.getItems().iterator(); its.hasNext();){
				ArmyEntry ent = (ArmyEntry)its.next();
				if(ent.getUnit()!=null&&ent.getUnit().isTradable()){
					count = count + ent.getCount();
				}
			}
		}
		return count;
	}
	
	/**
	 * Returns null for a null message, otherwise a new instance. Each RankingEntry adds one gains
	 * element even when its Report is null, and detail is set only when the message has tasks. A
	 * GameException from the troop parsing propagates to the caller.
	 */
	public static BattleInfo2 parse(BattleMessage msg) throws GameException {
		BattleInfo2 bi = null;
		if (msg != null) {
			bi = new BattleInfo2();

			bi.battleId = msg.getId();
			// Only the secondary part of the army message feeds the side holder.
			bi.sideHolder = SideHolder.parse(msg.getArmy().getSecondary());
			
			bi.attackers = parseTroops(msg.getFirst());
			bi.defenders = parseTroops(msg.getSecond());
			
			List gts = new ArrayList();
			if(msg.hasList()){
				List reports = msg.getList().getUnits();
				for(Iterator it = reports.iterator(); it.hasNext();){
					RankingEntry re = (RankingEntry)it.next();
					Report ranking = re.getRanking();
					ListHolder gt = null;
					if(ranking != null){
						gt = new ListHolder();
						// The ranking's count becomes the holder id; items are set only when the
						// Report has detail.
						gt.setId(ranking.getCount().intValue());
						if(ranking.hasDetail()){
							List entries = ArmyEntry.fromList(ranking.getDetail());
							gt.setItems(entries);
						}
					}
					gts.add(gt);
				}
			}
			bi.gains = gts;

			if (msg.hasTasks()) {
				bi.detail = msg.getTasks();
			}
		}

		return bi;
	}
	
	/**
	 * Turns each PlayerProfile detail into a TaskRecord and drops records that parse to null or
	 * have neither items nor a reward. Tradable troops, judged by the first entry's unit, collapse
	 * into the first tradable record: later ones only add their first entry's count to it and are
	 * not listed. Example: tradable records with first counts 10 and 4 give one listed record
	 * whose first entry counts 14. Returns an empty list for null or entry-less input.
	 */
	private static List parseTroops(StatusEntriesReply troops) throws GameException{
		List list = new ArrayList();
		if(troops == null){
			return list;
		}

		if(!troops.hasEntries()){
			return list;
		}
		
		TaskRecord previous = null;
		
		List garrs = troops.getEntries();
		for(Iterator it = garrs.iterator(); it.hasNext();){
			PlayerProfile pp = (PlayerProfile)it.next();
			TaskRecord troop = TaskRecord.parse(pp.getDetail());
			if(troop != null && (!troop.getItems().isEmpty() || troop.getReward() != null)){
				List troopTasks = troop.getItems();
				if(!troopTasks.isEmpty()){
					// Only the first entry's unit is looked up, and the lookup result is
					// dereferenced directly, so a unit id missing from troopTable throws here.
					ItemData unit = (ItemData)CacheManager.troopTable.get(Integer.valueOf(((ArmyEntry)troopTasks.get(0)).getUnitId()));
					if(unit.isTradable()){
						if(previous == null){
							list.add(troop);
							previous = troop;
						}
						else{
							// The merge changes the first entry of the record already listed; the
							// merged record itself is not added, so its other entries are not
							// kept.
							ArmyEntry basic = previous.getItems().get(0);
							int count = previous.getItems().get(0).getCount();
							basic.setCount(count + troop.getItems().get(0).getCount());
						}
					}
					else{
						list.add(troop);
					}
				}
				else{
					list.add(troop);
				}
			}
		}
		return list;
	}
	
	
	/**
	 * Folds source into target: an empty target takes over source's item list, otherwise only
	 * source's first entry count is added to target's first entry. Source must have at least one
	 * item, which addTroops checks before calling.
	 */
	private static void mergeTroops(TaskRecord source, TaskRecord target){
		if(target.getItems().isEmpty()){
			target.setItems(source.getItems());
		}
		else{
			ArmyEntry basic = target.getItems().get(0);
			int count = target.getItems().get(0).getCount();
			basic.setCount(count + source.getItems().get(0).getCount());
		}
	}
	
	/**
	 * Returns the first record whose first entry has a non-null tradable unit, or null. Records
	 * without items are skipped, and only each record's first entry is checked.
	 */
	private static TaskRecord findMergeable(List troops){
		if(troops == null || troops.isEmpty()){
			return null;
		}
		for(Iterator it = troops.iterator(); it.hasNext();){
			TaskRecord entry = (TaskRecord)it.next();
			if(entry.getItems().isEmpty()){
				continue;
			}
			ItemData unit = entry.getItems().get(0).getUnit();
			if(unit != null && unit.isTradable()){
				return entry;
			}
		}
		return null;
	}
	
	/**
	 * True when sideHolder, its MilitaryInfo and the chosen side record all exist; true selects
	 * side one, false selects side two.
	 */
	private boolean hasSideInfo(boolean side){
		if(sideHolder == null){
			return false;
		}
		MilitaryInfo info = sideHolder.getMilitaryInfo();
		if(info == null){
			return false;
		}
		SideRecord sr = (side ? info.getSideOneBonus() : info.getSideTwoBonus());
		if(sr == null){
			return false;
		}
		return true;
	}
	
	/**
	 * Sums every entry count of pending records. Done records are left to sumSecondSide, so the
	 * count getters add both; a record that is neither pending nor done counts in neither.
	 */
	private static int sumFirstSide(List troops){
		int count = 0;
		if(troops == null || troops.isEmpty()){
			return count;
		}
		for(Iterator it = troops.iterator(); it.hasNext();){
			TaskRecord entry = (TaskRecord)it.next();
			if(!entry.isPending()){
				continue;
			}
			
			for(Iterator st = entry.getItems().iterator(); st.hasNext();){
				ArmyEntry ae = (ArmyEntry)st.next();
				count = count + ae.getCount();
			}
		}
		return count;
	}
	
	/**
	 * Like sumFirstSide, but weights each count by the unit's min level. Example: 12 units of min
	 * level 3 add 36. Every entry of a pending record needs a non-null unit.
	 */
	private static int sumFirstSidePower(List troops){
		int count = 0;
		if(troops == null || troops.isEmpty()){
			return count;
		}
		for(Iterator it = troops.iterator(); it.hasNext();){
			TaskRecord entry = (TaskRecord)it.next();
			if(!entry.isPending()){
				continue;
			}
			
			for(Iterator st = entry.getItems().iterator(); st.hasNext();){
				ArmyEntry ae = (ArmyEntry)st.next();
				int c = ae.getCount();
				count = count + c * ae.getUnit().getMinLevel();
			}
		}
		return count;
	}
	
	/**
	 * Sums every entry count of done records, the counterpart of sumFirstSide.
	 */
	private static int sumSecondSide(List troops){
		int count = 0;
		if(troops == null || troops.isEmpty()){
			return count;
		}
		for(Iterator it = troops.iterator(); it.hasNext();){
			TaskRecord entry = (TaskRecord)it.next();
			if(!entry.isDone()){
				continue;
			}
			for(Iterator st = entry.getItems().iterator(); st.hasNext();){
				ArmyEntry ae = (ArmyEntry)st.next();
				count = count + ae.getCount();
			}
		}
		return count;
	}
	
	/**
	 * Counterpart of sumFirstSidePower for done records, with the same count times min level
	 * weighting and the same need for a non-null unit.
	 */
	private static int sumSecondSidePower(List troops){
		int count = 0;
		if(troops == null || troops.isEmpty()){
			return count;
		}
		for(Iterator it = troops.iterator(); it.hasNext();){
			TaskRecord entry = (TaskRecord)it.next();
			if(!entry.isDone()){
				continue;
			}
			
			for(Iterator st = entry.getItems().iterator(); st.hasNext();){
				ArmyEntry ae = (ArmyEntry)st.next();
				int c = ae.getCount();
				count = count + c * ae.getUnit().getMinLevel();
			}
		}
		return count;
	}
	
	// units of level 2 or higher count at half their level
	private static double sumWeightedPower(List troops){
		// Counts records in any state and skips entries with no unit; level 1 units count at their
		// full level.
		int weighted = 0;
		if(troops == null || troops.isEmpty()){
			return weighted;
		}
		for(Iterator it = troops.iterator(); it.hasNext();){
			TaskRecord entry = (TaskRecord)it.next();
			
			for(Iterator st = entry.getItems().iterator(); st.hasNext();){
				ArmyEntry ae = (ArmyEntry)st.next();
				if(ae.getUnit() == null){
					continue;
				}
				double by = ae.getUnit().getMinLevel();
				if(by >= 2){
					by = by / 2;
				}
				
				// The running total is an int and is cast after each entry, so fractions never
				// carry over. Example: 3 units of level 5 give 3 * 2.5 = 7.5, stored as 7, and
				// another such entry makes 14, not 15.
				weighted = (int)(ae.getCount() * by + weighted);
			}
		}
		return weighted;
	}
	
	/**
	 * Side one's record, reached through sideHolder and its MilitaryInfo, or null when any link is
	 * missing.
	 */
	public final SideRecord getFirstSide(){
		MilitaryInfo info = sideHolder == null ? null : sideHolder.getMilitaryInfo();
		SideRecord bonus = info == null ? null : info.getSideOneBonus();
		return bonus;
	}
	
	/**
	 * Side two's record, or null when sideHolder, its info or the record is missing.
	 */
	public final SideRecord getSecondSide(){
		MilitaryInfo info = sideHolder == null ? null : sideHolder.getMilitaryInfo();
		SideRecord bonus = info == null ? null : info.getSideTwoBonus();
		return bonus;
	}
	
	/**
	 * Garrison entries of side one, or a new empty list when the side record or its garrison is
	 * missing.
	 */
	public final List getFirstSideUnits(){
		if(getFirstSide() != null){
			if(getFirstSide().getGarrison() == null){
				return new ArrayList();
			}
			return getFirstSide().getGarrison().getEntries();
		}
		return new ArrayList();
	}
	
	/**
	 * Garrison entries of side two, or a new empty list when the side record or its garrison is
	 * missing.
	 */
	public final List getSecondSideUnits(){
		if(getSecondSide() != null){
			if(getSecondSide().getGarrison() == null){
				return new ArrayList();
			}
			return getSecondSide().getGarrison().getEntries();
		}
		return new ArrayList();
	}
	
	/**
	 * Garrison skills of side one, with the same empty-list fallback as the unit getters.
	 */
	public final List getFirstSideSkills(){
		if(getFirstSide() != null){
			if(getFirstSide().getGarrison() == null){
				return new ArrayList();
			}
			return getFirstSide().getGarrison().getSkills();
		}
		else{
			return new ArrayList();
		}
	}
	
	/**
	 * Garrison skills of side two, with the same empty-list fallback as the unit getters.
	 */
	public final List getSecondSideSkills(){
		if(getSecondSide() != null){
			if(getSecondSide().getGarrison() == null){
				return new ArrayList();
			}
			return getSecondSide().getGarrison().getSkills();
		}
		else{
			return new ArrayList();
		}
	}
	
	/**
	 * ohter is the default. Side one is tested first, so sally wins when the user id matches both
	 * side ids.
	 */
	public final AttackKind getAttackKind(){
		AttackKind k = AttackKind.ohter;
		boolean isSally = (GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideOneId());
		boolean isAttack = (GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideTwoId());
		
		if(isSally){
			k = AttackKind.sally;
		}
		else if(isAttack){
			k = AttackKind.attack;
		}
		return k;
	}
	
	public final long getId(){
		return battleId;
	}
	
	/**
	 * Adds newly sent troops to the side the session user is on: side one goes to attackers, side
	 * two to defenders. If that list already holds a tradable record, the troops are merged into
	 * it instead of appended. Does nothing for null or empty troops, or when the user is on
	 * neither side.
	 */
	public final void addTroops(TaskRecord troops){
		if(troops == null || troops.getItems().isEmpty()){
			return;
		}
		boolean isFirstSide = (GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideOneId());
		boolean isSecondSide = (GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideTwoId());
		
		if(isFirstSide){
			TaskRecord mergeable = findMergeable(attackers);
			if(mergeable == null){
				attackers.add(troops);
			}
			else{
				mergeTroops(troops, mergeable);
			}
		}
		else if(isSecondSide){
			TaskRecord mergeable = findMergeable(defenders);
			if(mergeable == null){
				defenders.add(troops);
			}
			else{
				mergeTroops(troops, mergeable);
			}
		}
	}
	
	/**
	 * Ignores null input or a different battle id. Otherwise it shares info's sideHolder and lists
	 * rather than copying them, using empty lists for nulls. It then gives each side record the
	 * garrison from memberSideList whose id matches; with duplicate ids the last match wins.
	 * detail is left unchanged.
	 */
	public final void refreshFrom(BattleInfo2 info, List memberSideList){
		if(info == null || this.battleId != info.battleId){
			return;
		}
		this.sideHolder = info.sideHolder;

		attackers = (info.attackers == null ? new ArrayList() : info.attackers);
		defenders = (info.defenders == null ? new ArrayList() : info.defenders);
		gains = (info.gains == null ? new ArrayList() : info.gains);

		if(memberSideList == null || memberSideList.isEmpty()){
			return;
		}

		// The garrison steps need the new sideHolder and its MilitaryInfo to be non-null.
		if(sideHolder.getMilitaryInfo().getSideOneBonus() != null){
			for(Iterator it = memberSideList.iterator(); it.hasNext();){
				Garrison g = (Garrison)it.next();
				if(sideHolder.getMilitaryInfo().getSideOneBonus().getId() != g.getId()){
					continue;
				}
				sideHolder.getMilitaryInfo().getSideOneBonus().setGarrison(g);
			}
		}
		
		if(sideHolder.getMilitaryInfo().getSideTwoBonus() != null){
			for(Iterator its = memberSideList.iterator(); its.hasNext();){
				Garrison g = (Garrison)its.next();
				if(sideHolder.getMilitaryInfo().getSideTwoBonus().getId() != g.getId()){
					continue;
				}
				sideHolder.getMilitaryInfo().getSideTwoBonus().setGarrison(g);
			}
		}
	}
	
	/**
	 * Returns true when reinforcing is blocked. Distinct player kinds are collected from the
	 * defenders, leaving out the session user. The cap is hit when id is not among them and their
	 * number has reached getMaxPlayers. Example: with cap 3 and defender kinds 7, 8 and 9, id 5 is
	 * blocked but id 8 is not.
	 */
	public final boolean canReinforce(int id){
		//判断是否超出参战人数限制
		boolean hasInvolveLimit = false;
		// The player limit applies only to cities in holyFiefTable whose first side id is special.
		if(getCity() != null && CacheManager.holyFiefTable.containsFief(Long.valueOf(getCity().getTimestamp())) 
				&& ArmyRecord.isSpecialId(getCity().getSideOneId())){
			//mark:魔界之门，如果超过攻击人数限制，则不能出击
			AllyLimitConfig al= (AllyLimitConfig)getCity().getBonusCalc();
			// With no AllyLimitConfig no cap is checked, and the method returns false.
			if(al != null){
				List attackIds = new ArrayList();
				for (Iterator it = defenders.iterator(); it.hasNext();) {
					TaskRecord tr = (TaskRecord)it.next();
					if(tr.getKind()!=GameState.session.getUserId()
							&&(!attackIds.contains(tr.getKind())))
						attackIds.add(Integer.valueOf(tr.getKind()));
				}
				if(!attackIds.contains(Integer.valueOf(id)) && attackIds.size()>=al.getMaxPlayers())
					hasInvolveLimit = true;
			}
			
			// A confirm dialog that names the player cap is shown before the block is reported.
			if(hasInvolveLimit)
			{
				//mark:不能增援此城提示
				GameContext.getInstance().showConfirmDialog("援助失败", "本场恶魔之门的战斗人数已经满了"
						, "该领地恶魔之门最多允许" + al.getMaxPlayers() + "名玩家增援"
						, null, false);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True only when the chosen side record exists and its garrison has a non-null entry list; an
	 * empty list still counts.
	 */
	public final boolean hasSide(boolean side){
		if(!hasSideInfo(side)){
			return false;
		}
		SideRecord sr = (hasSideInfo(side) ? (side ? sideHolder.getMilitaryInfo()
				.getSideOneBonus() : sideHolder.getMilitaryInfo().getSideTwoBonus()) : null);
		if (sr.getGarrison() != null && sr.getGarrison().getEntries() != null) {
			return true;
		} else {
			return false;
		}

	}

	public final SideHolder getSideHolder() {
		return sideHolder;
	}

	/**
	 * Never null: when attackers is null a new empty list is returned, and changes to it are not
	 * kept here.
	 */
	public final List getAttackers() {
		return (attackers == null ? new ArrayList() : attackers);
	}
	
	/**
	 * Never null: when defenders is null a new empty list is returned, and changes to it are not
	 * kept here.
	 */
	public final List getDefenders() {
		return (defenders == null ? new ArrayList() : defenders);
	}
	
	public final TaskList getDetail(){
		return detail;
	}
	
	/**
	 * True when the session user is side one; isDefenseSide checks side two. Both need sideHolder
	 * and its MilitaryInfo.
	 */
	public final boolean isAttackSide(){
		return (GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideOneId());
	}

	public final boolean isDefenseSide(){
		return (GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideTwoId());
	}
	
	/**
	 * Pending plus done counts over the attacker records.
	 */
	public final int getAttackerCount(){
		int firstSide = sumFirstSide(attackers);
		int secondSide = sumSecondSide(attackers);

		return firstSide + secondSide;
	}
	
	/**
	 * Pending plus done counts over the defender records.
	 */
	public final int getDefenderCount(){
		int firstSide = sumFirstSide(defenders);
		int secondSide = sumSecondSide(defenders);
		
		return firstSide + secondSide;
	}
	
	/**
	 * Count times min level over pending and done attacker records; each such entry needs a unit.
	 */
	public final int getAttackerPower(){
		int firstSide = sumFirstSidePower(attackers);
		int secondSide = sumSecondSidePower(attackers);
		return firstSide + secondSide;
	}
	
	/**
	 * Count times min level over pending and done defender records; each such entry needs a unit.
	 */
	public final int getDefenderPower(){
		int firstSide = sumFirstSidePower(defenders);
		int secondSide = sumSecondSidePower(defenders);
		return firstSide + secondSide;
	}
	
	/**
	 * Same total as sumFirstSide over attackers: pending records only.
	 */
	public final int getOwnAttackerCount(){
		if(attackers==null||attackers.isEmpty()){
			return 0;
		}
		int count = 0;
		for(Iterator it = attackers.iterator(); it.hasNext();){
			TaskRecord task = (TaskRecord)it.next();
			if(task.isPending()){
				for(Iterator its = task.getItems().iterator(); its.hasNext();){
					ArmyEntry ent = (ArmyEntry)its.next();
					count = count + ent.getCount();
				}
			}
		}
		return count;
	}
	
	/**
	 * Same total as sumSecondSide over attackers: done records only.
	 */
	public final int getOwnAttackerSally(){
		if(attackers==null||attackers.isEmpty()){
			return 0;
		}

		int count = 0;
		for(Iterator it = attackers.iterator(); it.hasNext();){
			TaskRecord task = (TaskRecord)it.next();
			if(task.isDone()){
				for(Iterator its =task.getItems().iterator(); its.hasNext();){
					ArmyEntry ent = (ArmyEntry)its.next();
					count = count + ent.getCount();
				}
			}
		}
		return count;
	}
	
	/**
	 * Pending defender records only.
	 */
	public final int getOwnDefenderCount(){
		if(defenders==null||defenders.isEmpty()){
			return 0;
		}
		int count = 0;
		for(Iterator it = defenders.iterator(); it.hasNext();){
			TaskRecord task = (TaskRecord)it.next();
			if(task.isPending()){
				for(Iterator its = task.getItems().iterator(); its.hasNext();){
					ArmyEntry ent = (ArmyEntry)its.next();
					count = count + ent.getCount();
				}
			}
		}
		return count;
	}
	
	/**
	 * Done defender records only.
	 */
	public final int getOwnDefenderSally(){
		if(defenders==null||defenders.isEmpty()){
			return 0;
		}
		int count = 0;
		for(Iterator it = defenders.iterator(); it.hasNext();){
			TaskRecord task = (TaskRecord)it.next();
			if(task.isDone()){
				for(Iterator its = task.getItems().iterator(); its.hasNext();){
					ArmyEntry ent = (ArmyEntry)its.next();
					count = count + ent.getCount();
				}
			}
		}
		return count;
	}
	
	/**
	 * Weighted power of both lists. Unlike the per-side power methods it includes records in any
	 * state and halves levels of 2 or more.
	 */
	public final double getTotalPower(){
		double attackPower = sumWeightedPower(attackers);
		double defensePower = sumWeightedPower(defenders);

		return attackPower + defensePower;
	}
	
	/**
	 * True when side one has an action whose kind id is not special, and then one of two things
	 * holds. Either the selected squad contains that kind id but not side two's id, or the
	 * action's limit equals the selected reinforcement id, side two's id is not special and side
	 * two's action limit differs from it. && binds tighter than ||, so the last test belongs only
	 * to the second branch, and only that branch needs side two's action.
	 */
	public final boolean isAttackable() {
		Squad garrison = GameState.reinforcements.getSelected();
		ArmyRecord attackerArmy = sideHolder.getMilitaryInfo().getSideOneAction();

		if (attackerArmy != null
				&& !ArmyRecord.isSpecialId(attackerArmy.getKindId().intValue()) 
				&& ((garrison != null 
				&& garrison.containsId(attackerArmy.getKindId().intValue()) 
				&& !garrison.containsId(sideHolder.getMilitaryInfo().getSideTwoId())) 
				|| (attackerArmy.getLimit()
						.intValue() == GameState.reinforcements.getSelectedId() && !ArmyRecord.isSpecialId(
				sideHolder.getMilitaryInfo().getSideTwoId())) && sideHolder.getMilitaryInfo().getSideTwoAction().getLimit()
						.intValue() != GameState.reinforcements.getSelectedId())) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Mirror of isAttackable with the sides swapped. The defender action must be present with a
	 * non-special kind id, and the squad or limit tests are checked against side one.
	 */
	public final boolean isDefendable(){
		Squad garrison = GameState.reinforcements.getSelected();
		ArmyRecord defenderArmy = sideHolder.getMilitaryInfo().getSideTwoAction();

		if (defenderArmy != null
				&& !ArmyRecord.isSpecialId(defenderArmy.getKindId().intValue())
				&& ((garrison != null 
				&& garrison.containsId(defenderArmy.getKindId().intValue()) 
				&& !garrison.containsId(sideHolder.getMilitaryInfo().getSideOneId())) 
				|| (defenderArmy.getLimit()
						.intValue() == GameState.reinforcements.getSelectedId() && !ArmyRecord.isSpecialId(
				sideHolder.getMilitaryInfo().getSideOneId())) 
				&& sideHolder.getMilitaryInfo().getSideOneAction()
						.getLimit().intValue() != GameState.reinforcements
						.getSelectedId())) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Empty string when the military info is missing, otherwise its type name with a fixed suffix.
	 */
	public final String getTitle(){
		if(sideHolder == null){
			return "";
		}
		MilitaryInfo mi = sideHolder.getMilitaryInfo();
		if(mi == null){
			return "";
		}
		return mi.getTypeName() + "战";
	}
	
	/**
	 * State 2 counts down to the bonus time plus a configured offset from dictCache, state 3 to
	 * the bonus time itself; other states give 0. The result may be negative once the time has
	 * passed.
	 */
	public final int getCountdown(){
		int state = sideHolder.getMilitaryInfo().getBaseValue();
		int countdown = 0;
        if (2 == state) {
            // Example: bonus time 1000, an offset of 60 and a current time of 900 seconds give
            // 160.
            countdown = sideHolder.getMilitaryInfo().getBonusValue() + CacheManager.dictCache.getInt(1409, 31) - (int)(GameContext.currentTimeMillis() / 1000);
        } else if (3 == state) {
            countdown = sideHolder.getMilitaryInfo().getBonusValue() - (int)(GameContext.currentTimeMillis() / 1000);
        }

        return countdown;
	}
	
	public final MilitaryInfo getCity(){
		return sideHolder != null ? sideHolder.getMilitaryInfo() : null;
	}
	
	/**
	 * Effective value of the military info, or 0 when it is missing. isAutoStartable and isWaiting
	 * compare it with 2 and 3, while getCountdown branches on the base value instead.
	 */
	public final int getState(){
		if((sideHolder == null ? null : sideHolder.getMilitaryInfo()) == null){
			return 0;
		}
		return (sideHolder == null ? null : sideHolder.getMilitaryInfo()).getEffectiveValue();
	}
	
	/**
	 * Seconds from now to the bonus time, or 0 when no bonus time is set; negative once that time
	 * has passed.
	 */
	public final int getDisplayTime(){
		return getRemainingBonus() == 0 ? 0 : getRemainingBonus() - GameContext.currentTimeSeconds();
	}
	
	/**
	 * Builds HTML font-tagged text for effective states 2 to 4; other states and a missing
	 * military info give an empty string. State 2 shows the time left until the bonus time in one
	 * color. State 3 shows the countdown, or the started message once it reaches 0 or below. State
	 * 4 always shows the started message.
	 */
	public final String getStatusText(){
		String status = "";
		if((sideHolder == null ? null : sideHolder.getMilitaryInfo()) == null){
			return status;
		}

		switch(sideHolder == null ? null : sideHolder.getMilitaryInfo()
				.getEffectiveValue()){
		case 2:
			status = DateUtil.formatDurationCompact(getRemainingBonus() == 0 ? 0 : getRemainingBonus() - GameContext.currentTimeSeconds()) + "后围城结束";
			status = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color7) + "'>" + status + "</font>";
			break;
		case 3:
			// getCountdown picks its target by the base value, not the effective value this switch
			// tested.
			int countdown = getCountdown();
			if(countdown > 0){
				status = DateUtil.formatDurationCompact(countdown) + "后自动开战";
				status = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color8) + "'>" + status + "</font>";
			}
			else{
				status = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color8) + "'>" + "战争已自动开启" + "</font>";
			}
			break;
		case 4:
			status = "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color8) + "'>" + "战争已自动开启" + "</font>";
			break;
		}
		
		return status;
	}
	
	/**
	 * True only in effective state 2 when neither side id is special and the session user is side
	 * one.
	 */
	public final boolean isAutoStartable(){
		boolean isSituable = (2 == getState());
		if(!isSituable){
			return false;
		}
		boolean isPvp = (!ArmyRecord.isSpecialId(sideHolder.getMilitaryInfo().getSideOneId()) && !ArmyRecord.isSpecialId(sideHolder.getMilitaryInfo().getSideTwoId()));
		boolean isPlayer = (GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideOneId());
		
		return isSituable && isPvp && isPlayer;
	}
	
	/**
	 * True in effective state 3 when the session user is either side.
	 */
	public final boolean isWaiting(){
		boolean isSituable = (3 == getState());
		return (isSituable && ((GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideOneId())
				|| (GameState.session.getUserId() == sideHolder.getMilitaryInfo().getSideTwoId())));
	}
}
