/*
 * Builds an activity record from a HeroStatusInfo message. parse copies the scalar fields and
 * converts the nested detail, reward, hero and hero-list parts into model objects, and the getters
 * hand some of them back. Each optional part is set only when the message reports it present, so
 * an absent part stays null.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.ProgressResponse;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.proto.HeroStatusInfo;

import java.util.ArrayList;
import java.util.List;

public final class ActivityInfo {
	private long id;
	private CityState reward;
	private int type;
	private int state;
	private SquadList info;
	private List<ArmyEntry> items;
	private int value;
	private Building slot;
	private List<CityState> rewardList;
	private int level;

	public static ActivityInfo parse(HeroStatusInfo self)
			throws GameException {
		// A null message gives null. Otherwise the result is always a new, filled instance.
		ActivityInfo info = null;

		if (self == null) {
			info = null;
		}else { 
			 info = new ActivityInfo();
			 info.id  = self.getSequence();
			 info.type   =  self.getCount();
			 info.slot = Building.fromData(self.getDetail());
			 info.level = self.getLevel();
			 info.state  = self.getScore();
			 info.value   =  self.getRank();
			 if (self.hasReward()) {
			   info.items =  ArmyEntry.fromList(self.getReward());
			 }
			 if (self.hasHero()) {
			   info.reward = CityState.fromProto(self.getHero());
			 }
			 // When the field is present but holds no entries, rewardList becomes an empty list,
			 // not null.
			 if (self.hasHeroes()) {
				 List<ProgressResponse> rewardlist = self.getHeroes();
				 List<CityState> list = new ArrayList<CityState>();
				 if(rewardlist != null && !rewardlist.isEmpty()){
					 for(ProgressResponse pr:rewardlist){
						 list.add(CityState.fromProto(pr));
					 }
				 }
				 info.rewardList = list;
			 }
			 if (self.hasInfo()) {
				 info.info  = self.getInfo();
			 }
		}		 
	    return info;
	}

	/**
	 * When the reward part was absent, each call gives a new empty list, so adding to it does not
	 * change this record.
	 */
	public final List<ArmyEntry> getItems() {
		return items != null ? items : new ArrayList<ArmyEntry>();
	}

	public final CityState getReward() {
		return reward;
	}

	public final SquadList getInfo() {
		return info;
	}
}
