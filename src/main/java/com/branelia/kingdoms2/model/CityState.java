/*
 * Models a general card whose display values come from cached tables. loadTemplate resolves the
 * template row from the prop hero table and then its quality row. The name, type name, description
 * and quality name getters fall back to empty strings when the row they need is missing. The
 * fields are protected, so subclasses can fill them directly and then call loadTemplate.
 * getStarInfo and getLevelConfig query their tables on every call instead of keeping the result.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.ProgressResponse;

/**
 * A general as a card: id, template id and level, with the template row and its quality looked up
 * when it is made. A template id the table does not know leaves both null.
 */
public class CityState {
	protected long id;
	protected int typeId;
	protected int level;
	protected int exp;
	/**
	 * There is no setter; subclasses assign the star directly, and getStarInfo reads it.
	 */
	protected int star;
	protected BattleInfo battleInfo;
	protected HeroQuality quality;

	protected CityState() {
	}

	public CityState(long id, int typeId, int level) throws GameException {
		this.id = id;
		this.typeId = typeId;
		this.level = level;
		loadTemplate();
	}

	/**
	 * Time carries the id, count the template id and max the level. Null in gives null out.
	 */
	public static CityState fromProto(ProgressResponse msg) throws GameException {
		if (msg == null) {
			return null;
		}
		// The constructor runs loadTemplate, so a message with an unknown template id yields a
		// card with null template and quality instead of failing.
		return new CityState(msg.getTime().longValue(), msg.getCount().intValue(),
				msg.getMax().intValue());
	}

	protected final void loadTemplate() throws GameException {
		// Both are reset first, so a reload after the type id changes never keeps rows from the
		// old template.
		battleInfo = null;
		quality = null;
		if (CacheManager.propHeroTable.has(Integer.valueOf(typeId))) {
			battleInfo = (BattleInfo) CacheManager.propHeroTable.get(Integer.valueOf(typeId));
			quality = (HeroQuality) CacheManager.heroQualityTable.get(Integer.valueOf(battleInfo.getQualityId()));
		}
	}

	public final long getId() {
		return id;
	}

	public final int getTypeId() {
		return typeId;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getExp() {
		return exp;
	}

	public final void setExp(int exp) {
		this.exp = exp;
	}

	public final int getStar() {
		return star;
	}

	public final BattleInfo getBattleInfo() {
		return battleInfo;
	}

	public final void setBattleInfo(BattleInfo battleInfo) {
		this.battleInfo = battleInfo;
	}

	public final HeroQuality getQuality() {
		return quality;
	}

	public final void setQuality(HeroQuality quality) {
		this.quality = quality;
	}

	/**
	 * The stats row of the template at the current star, or null.
	 */
	public final HeroType getStarInfo() {
		return CacheManager.heroTypeTable.findType(typeId, star);
	}

	public final String getName() {
		return battleInfo == null ? "" : battleInfo.getName();
	}

	public final String getTypeName() {
		return battleInfo == null ? "" : battleInfo.getTypeName();
	}

	public final String getDescription() {
		return battleInfo == null ? "" : battleInfo.getDesc();
	}

	public final String getQualityName() {
		return quality == null ? "" : quality.getName();
	}

	/**
	 * Experience needed at the current level, keyed by template type, quality and level.
	 */
	public final HeroLevelupExp getLevelConfig() {
		// Unlike the name getters, this dereferences the template without a null check, so it
		// needs a known template.
		return CacheManager.heroLevelupExpTable.findLevelupExp(battleInfo.getType(),
				battleInfo.getQualityId(), level);
	}
}
