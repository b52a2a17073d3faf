/*
 * Caches one record keyed by its level field, built from four protocol parts: a TextData, a
 * CityInfo of profile-style values, a BuildingSpeedInfo and a BuildingDetail holding items,
 * check-in and VIP values. Most accessors forward to one of these parts under names that differ
 * from the field they touch, so read each method for its mapping. fromFiefInfo builds an instance
 * from a server message, merge swaps in parts from a newer instance, and addRewards adds dropped
 * items to production's item list.
 */
package com.branelia.kingdoms2.model;

import android.util.Log;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.BuildingDetail;
import com.branelia.kingdoms2.proto.BuildingItem;
import com.branelia.kingdoms2.proto.BuildingSpeedInfo;
import com.branelia.kingdoms2.proto.CityInfo;
import com.branelia.kingdoms2.proto.FiefInfoSource;
import com.branelia.kingdoms2.proto.IntPairMessage2;
import com.branelia.kingdoms2.proto.ListPairMessage;
import com.branelia.kingdoms2.proto.Slot;
import com.branelia.kingdoms2.proto.TextData;

import java.io.Serializable;
import java.util.List;

public final class LevelCache2 extends AttrSource implements Serializable{
	/**
	 * getUserId, setUserId, hasLevel, getCacheKey and the match check in merge all use this field.
	 */
	private int level;
	private TextData info;
	private CityInfo stats;
	/**
	 * Set only by refreshLevelBonus and returned by getMaxExp, so it stays 0 until a merge or
	 * addRewards loads it.
	 */
	private int bonus;
	/**
	 * Server time in seconds of the last merge of the server's user data.
	 */
	private int lastSync;
	
	private BuildingSpeedInfo resources;
	private BuildingDetail production;
	private LevelCache2(){}

	/**
	 * Creates all four parts empty and stores msg as the info value, so no part is null.
	 */
	public LevelCache2(int level, String msg) {
		info = new TextData();
		stats = new CityInfo();
		resources = new BuildingSpeedInfo();
		production = new BuildingDetail();
		this.level = level;
		info.setValue(msg);
	}
	
	/**
	 * 填充level的描述和统计信息.
	 */
	public static LevelCache2 fromFiefInfo(FiefInfoSource bd) {
		LevelCache2 ret = new LevelCache2();
		ret.level = bd.getCode();
		// Each level is checked with its has method before it is read, so a part missing at any
		// depth leaves the matching field null.
		if (bd.hasOrigin()) {
			if (bd.getOrigin().hasDetail()) {
				if (bd.getOrigin().getDetail().hasDetail()) {
					ret.info = bd.getOrigin().getDetail().getDetail();
				}
				if (bd.getOrigin().getDetail().hasExtra()) {
					ret.stats = bd.getOrigin().getDetail().getExtra();
				}
			}
		}
		if (bd.hasReward()) {
			if (bd.getReward().hasReward()) {
				if (bd.getReward().getReward().hasSpeedInfo()) {
					ret.resources = bd.getReward().getReward().getSpeedInfo();
				}
				if (bd.getReward().getReward().hasDetail()) {
					ret.production = bd.getReward().getReward().getDetail();
				}
			}
		}
		return ret;
	}
	
	/**
	 * Only runs for a positive level; on a cache failure the old bonus is kept and the error is
	 * only logged.
	 */
	private void refreshLevelBonus(){
		if(getLevel() > 0){
			try {
				bonus = ((CounterInfo)CacheManager.propUserTable.get(getLevel())).getSecond();
			} catch (GameException e) {
				Log.e("LevelCache", e.getMessage());
			}
		}
	}
	
	/**
	 * For example, getStature reads stats' wood field and getBloodType reads its stone field. The
	 * setters further down write to the same fields.
	 */
	public Integer getStature() {
		return stats.getWood();
	}
	
	public Integer getBloodType() {
		return stats.getStone();
	}
	
	public String getName() {
		return stats.getDesc();
		
	}
	
	public String getDescription() {
		return stats.getIcon();
	}
	
	public Integer getCost() {
		return stats.getSlot();
	}
	
	public String getSignature() {
		return stats.getTip();
	}
	
	public String getSoundName() {
		return stats.getNote();
	}
	
	public Integer getResourceCount() {
		return resources.getSpeed();
	}
	
	public Integer getCityId() {
		return production.getLevel();
	}
	
	public long getGuideFlags() {
		return production.getTotal();
	}
	
	/**
	 * Premium means an uploaded avatar: the image id is above 1000, e.g. 1001 is premium and 1000
	 * is not.
	 */
	public boolean isPremium() {
		return (stats.getLevel().intValue() > 1000);
	}

	public int getUserId() {
		return level;
	}

	@Override
	protected List getBaseAttrs() {
		// Returns null when production is absent, for example after fromFiefInfo found no reward
		// detail.
		return production != null ? production.getItems() : null;
	}

	@Override
	protected List getExtraAttrs() {
		return null;
	}

	public String getCacheKey() {
		// With prefix p and level 12, the key is "_p_12".
		return "_"+GameContext.cacheKeyPrefix+"_"+level;
	}

	public int getLastSync() {
		return lastSync;
	}

	public int getMaxExp() {
		return bonus;
	}

	public Integer getLastCheckinTime() {
		return production.getFood();
	}

	public Integer getCheckinDays() {
		return production.getWood();
	}
	
	/**
	 * Writes the current time in whole seconds into production's food field, which
	 * getLastCheckinTime reads back. It also adds one to the wood field, which getCheckinDays
	 * reads, so 3 becomes 4.
	 */
	public void collect() {
		production.setFood((int)(GameContext.currentTimeMillis()/1000L));
		production.setWood(production.getWood()+1);
	}
	public Integer getVipLevel() {
		return production.getStone();
	}

	public int getTotalRecharge() {
		return production.getIron();
	}

	/**
	 * stats' level is written to both flags and pageSize. The field level and getLevel() fill page
	 * and mode separately.
	 */
	public ArmyRecord toSnapshot() {
		return new ArmyRecord(
				new Slot()
				.setSortType(stats.getTime())
				.setRowCount(stats.getFood())
				.setPage(level)
				.setFlags(stats.getLevel())
				.setMode(getLevel())
				.setKeyword(stats.getName())
				.setOffset(stats.getPower())
				.setFilter(stats.getCost())
				.setLimit(production.getLevel())
				.setTotal(GameState.reinforcements.getSelectedId())
				.setStatus(production.getStone())
				.setPageSize(stats.getLevel()));
	}

	public boolean hasLevel() {
		return level >0;
	}
	
	/**
	 * The copy gets new part objects. Only these stats fields are copied over; desc, icon and note
	 * are not, info, resources and production start empty, and bonus and lastSync stay 0.
	 */
	public LevelCache2 copy(){
		LevelCache2 lc = new LevelCache2();
		lc.level = this.level;
		lc.info = new TextData();
		lc.stats = new CityInfo();
		lc.resources = new BuildingSpeedInfo();
		lc.production = new BuildingDetail();
		lc.stats.setLevel((this.stats.getLevel()));
		lc.stats.setTime(this.stats.getTime());
		lc.stats.setName(this.stats.getName());
		lc.stats.setLevel(this.stats.getLevel());
		lc.stats.setTip(this.stats.getTip());
		lc.stats.setCost(this.stats.getCost());
		lc.stats.setPower(this.stats.getPower());
		lc.stats.setFood(this.stats.getFood());
		lc.stats.setWood(this.stats.getWood());
		lc.stats.setStone(this.stats.getStone());
		lc.stats.setSlot(this.stats.getSlot());
		return lc;
	}

	public int getHeroCapacity() {
		try {
			// Unlike refreshLevelBonus, this runs for any level, reads the row's third value, and
			// returns 0 when the lookup fails.
			return ((CounterInfo)CacheManager.propUserTable.get(getLevel())).getThird();
		} catch (GameException e) {
			Log.e("LevelCache", e.getMessage());
			return 0;
		}
	}

	public int getTickCount() {
		return production.getPopulation() ;
	}

	public boolean hasProduction() {
		return production != null;
	}

	public ItemInfo3 getItemInfo() {
		int id = production.getStone();
		// A negative VIP id is clamped, so -3 looks up VIP id 0.
		if(id < 0) id = 0;
		return CacheManager.vipTable.getVipById(id);
	}

	/**
	 * A VIP row of type 0 means no VIP.
	 */
	public boolean isVip() {
		return getItemInfo().getType() > 0;
	}

	/**
	 * These setters return whatever the part's own setter returns, not this LevelCache2.
	 */
	public TextData setPassword(String string) {
		return this.info.setValue(string);
	}

	public CityInfo setImage(Integer level) {
		return this.stats.setLevel(level);
	}

	public BuildingDetail setGuideFlags(long time) {
		return this.production.setTotal(time);
	}

	public boolean hasStock() {
		return production.getLevel() > 0;
	}

	public CityInfo setMarital(Integer cost) {
		return this.stats.setCost(cost);
	}

	public CityInfo setNick(String value) {
		return stats.setName(value);
	}

	public void setUserId(int level) {
		this.level = level;
	}

	public CityInfo setGender(Integer level) {
		return stats.setTime(level);
	}

	public CityInfo bindPhone(String value) {
		return stats.setDesc(value);
	}

	public String buildShortageMessage(int limit) {
		// Only the first item whose id equals limit counts: its count times its weight from
		// weightTable, so count 20 with weight 5 gives 100. With no production, no items or no
		// match, total is 0.
		List<BuildingItem> list = null;
		if (production != null) {
			list = production.getItems();
		}
		int total = 0;
		if (list != null) {
			for (BuildingItem item : list) {
				if (item.getId() == limit) {
					int o = CacheManager.weightTable.loadSegment(item.getId());
					total += item.getCount() * o;
					break;
				}
			}
		}
		int remain = GameState.cityInfo.getStoreTotal() ;
		// Returns null only when total is below the store total. Total 100 against a store of 150
		// gives null, while 100 against 80, or equal values, give the message with both numbers.
		return total < remain ?null:("目前资源总重量("+total+"),仓库存储重量上限("+remain+"),请升级仓库或先使用资源");
	}

	public CityInfo setProvince(Integer power) {
		return stats.setPower(power);
	}

	public CityInfo bindEmail(String value) {
		return stats.setIcon(value);
	}

	public void addProduction(int population) {
		// Replaces production's population with the given value, which getTickCount returns.
		production.setPopulation(population);
		
	}

	public CityInfo setBirthday(Integer food) {
		return stats.setFood(food);
	}

	public CityInfo setSignature(String value) {
		return stats.setTip(value);
	}

	public CityInfo setStature(Integer time) {
		return stats.setWood(time);
	}
	public CityInfo bindRealName(String time) {
		return stats.setNote(time);
	}

	public CityInfo setBloodType(Integer wood) {
		return stats.setStone(wood);
	}

	public CityInfo findStatsByRange(Integer slot) {
		return stats.setSlot(slot);
	}

	public BuildingDetail setCityId(Integer level) {
		return production.setLevel(level);
	}

	public String getPassword() {
		return info.getValue();
	}

	public Integer getImage() {
		return stats.getLevel();
	}

	public String getTitle() {
		return stats.getName();
	}

	public Integer getMarital() {
		return stats.getCost();
	}

	public Integer getGender() {
		return stats.getTime();
	}

	public Integer getProvince() {
		return stats.getPower();
	}

	public Integer getBirthday() {
		return stats.getFood();
	}

	/**
	 * Ignored unless the levels match; each non-null part of the other entry replaces this one's
	 * by reference, then the bonus is reloaded. A merge is a sync, so it stamps lastSync.
	 */
	public void merge(LevelCache2 ee) {
		if(ee.level != this.level){
			return;
		}
		lastSync = GameContext.currentTimeSeconds();
		if(ee.info != null){
			this.info = ee.info;
		}
		if(ee.stats != null){
			this.stats = ee.stats;
		}
		if(ee.resources != null){
			this.resources = ee.resources;
		}
		if(ee.production != null){
			this.production = ee.production;
		}
		refreshLevelBonus();
	}

	public void setInfo(TextData info) {
		this.info = info;
	}

	public void setStats(CityInfo stats) {
		this.stats = stats;
	}

	@SuppressWarnings("unchecked")
	public void addRewards(ListPairMessage dropItems) {
		boolean find ;
		// A reward's count value is used as the item id and its index value as the amount to add.
		// Every matching item is increased, so an item with count 10 and a reward amount of 3 ends
		// at 13. When nothing matches, a new item is appended.
		for(IntPairMessage2 reward : (List<IntPairMessage2>) dropItems.getSecondary()){
			find = false;
			for(BuildingItem item : production.getItems()){
				if(reward.getCount().equals(item.getId())){
					item.setCount(item.getCount() + reward.getIndex());
					find = true;
				}
			}
			if(!find){
				BuildingItem item = new BuildingItem();
				production.getItems().add(item.setId(reward.getCount()).setCount(reward.getIndex()));
			}
		}
		refreshLevelBonus();
	}
}
