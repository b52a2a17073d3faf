/*
 * Models one of the player's generals. fromProto maps a DetailResponse's differently named fields
 * onto the inherited card fields and the hero's own, builds the skill slots and arm props, then
 * calls loadTemplate. copy and update move every value between instances, and equality by id lets
 * a held hero be refreshed in place. The remaining methods derive display state from the status,
 * the star table, the arm props and the evolve level.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.DetailInfo2;
import com.branelia.kingdoms2.proto.DetailResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One of the player's generals, read from a hero detail message whose fields carry other names.
 * An empty hero has id 0 and no template; isValid tells it apart.
 */
public final class Hero extends ArmyGroup2 implements Comparable {
	private int point;
	private long cityId;
	private long troopId;
	private long missionId;

	private Hero() {
		// The arm prop list starts empty, not null, so isAttributeFull runs on an empty hero and
		// returns true.
		armProps = new ArrayList();
	}

	public static Hero createEmpty() {
		return new Hero();
	}

	/**
	 * Server time carries the id, city level the template id, food the level, wood the exp, stone
	 * the star, iron the stamina, total power the fief the hero stands in (its troop and city id,
	 * a tile id that the 32 bits of the hero field cannot hold), vip the points, prestige the
	 * status; the troop list holds the skill slots and the building list the arm props.
	 */
	public static Hero fromProto(DetailResponse msg) throws GameException {
		DetailInfo2 detail = msg.getDetail();
		Hero hero = new Hero();
		hero.id = detail.getServerTime().longValue();
		hero.typeId = detail.getCityLevel().intValue();
		hero.level = detail.getFood().intValue();
		hero.exp = detail.getWood().intValue();
		hero.star = detail.getStone().intValue();
		hero.setStamina(detail.getIron().intValue());
		hero.troopId = detail.getTotalPower().longValue();
		hero.point = detail.getVip().intValue();
		hero.setStatus(detail.getPrestige().intValue());
		hero.cityId = detail.getTotalPower().longValue();
		hero.setSkills(Building2.convertList(detail.getTroopList()));
		hero.armProps = Armprop.convertList(detail.getBuildingList());
		// Runs last because it reads typeId, so the template and quality rows match the new type.
		hero.loadTemplate();
		return hero;
	}

	/**
	 * Shallow copy: the skill and arm prop lists are shared.
	 */
	public final Hero copy() {
		return new Hero().update(this);
	}

	/**
	 * Takes every value of the other hero and returns this one.
	 */
	public final Hero update(Hero other) {
		this.id = other.id;
		this.typeId = other.typeId;
		this.level = other.level;
		this.exp = other.exp;
		this.star = other.star;
		// The template rows are copied, not looked up again, so the copy matches its source even
		// if the tables change.
		this.battleInfo = other.battleInfo;
		this.quality = other.quality;
		this.setStamina(other.getStamina());
		this.setStatus(other.getStatus());
		this.setSkills(other.getSkills());
		this.point = other.point;
		this.cityId = other.cityId;
		this.troopId = other.troopId;
		this.missionId = other.missionId;
		this.armProps = other.armProps;
		return this;
	}

	public final boolean isValid() {
		// An empty hero keeps the default id 0 and so is not valid.
		return id > 0;
	}

	public final int getPoint() {
		return point;
	}

	public final void setPoint(int point) {
		this.point = point;
	}

	public final long getCityId() {
		return cityId;
	}

	public final long getTroopId() {
		return troopId;
	}

	public final void setTroopId(long troopId) {
		this.troopId = troopId;
	}

	public final void setMissionId(long missionId) {
		this.missionId = missionId;
	}

	/**
	 * True when the template has no stats row for the next star.
	 */
	public final boolean isMaxStar() {
		// For example, a hero at star 3 is at max when the table has no row for star 4.
		return CacheManager.heroTypeTable.findType(typeId, star + 1) == null;
	}

	/**
	 * The status in the words and colours the other players' general list uses: status 0 is
	 * standing by in the main city or stationed in a fief, 1 defending a city and 2 fighting.
	 */
	public final String getStateText() {
		String color = GameContext.getInstance().getColorString(R.color.k7_color1);
		switch (getStatus()) {
		case 0:
			// Status 0 splits on location: the hero is standing by when its city id equals the
			// main city's building id, and stationed otherwise.
			if (cityId == GameState.cityInfo.getBuildingId())
				return "<font color='" + color + "'>待命中</font>";
			return "<font color='" + color + "'>驻扎中</font>";
		case 1:
			return "<font color='" + color + "'>守城中</font>";
		case 2:
			return "<font color='" + GameContext.getInstance().getColorString(R.color.k7_color8)
					+ "'>作战中</font>";
		}
		// Any other status gives an empty string.
		return "";
	}

	/**
	 * True when every arm proficiency stands at its maximum, so strengthening has nothing left to
	 * raise until the general levels up.
	 */
	public final boolean isAttributeFull() {
		for (Iterator it = armProps.iterator(); it.hasNext();) {
			Armprop prop = (Armprop) it.next();
			// Stops at the first prop below its maximum; an empty list counts as full.
			if (prop.getValue() < prop.getMaxValue())
				return false;
		}
		return true;
	}

	/**
	 * The star row gives the level needed to evolve, 0 at the highest star.
	 */
	public final boolean canEvolve() {
		HeroType starInfo = getStarInfo();
		// An evolve level of 0 is rejected before the level comparison; with an evolve level of
		// 30, a hero can evolve from level 30 up.
		return starInfo != null && starInfo.getEvolveLevel() > 0 && level >= starInfo.getEvolveLevel();
	}

	/**
	 * One hero is one id, so the list changes of a sync update a held hero in place.
	 */
	@Override
	public final boolean equals(Object obj) {
		return obj instanceof Hero && ((Hero) obj).id == id;
	}

	@Override
	public final int hashCode() {
		// Folds the high and low 32 bits of the id together, as Long.hashCode does, so equal ids
		// give equal hashes, consistent with equals.
		return (int) (id ^ (id >>> 32));
	}

	/**
	 * The hero lists' order: higher quality first, then higher level.
	 */
	@Override
	public final int compareTo(Object another) {
		Hero other = (Hero) another;
		// A hero with no template counts as quality 0, so it sorts after any hero of positive
		// quality.
		int quality = battleInfo == null ? 0 : battleInfo.getQualityId();
		int otherQuality = other.battleInfo == null ? 0 : other.battleInfo.getQualityId();
		// Subtracting this hero's value from the other's sorts in descending order; this quality 5
		// against another's 3 gives -2, putting the quality 5 hero first.
		return quality != otherQuality ? otherQuality - quality : other.level - level;
	}
}
