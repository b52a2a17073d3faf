/*
 * A holder for a hero template row, filled only through its setters; nothing here parses. Its one
 * lookup turns the quality id into a quality name through the cached quality table. price and
 * sellPrice can be set but have no getters in this class.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

/**
 * Hero template row of prop_hero.csv: names, texts shown in the hero dialog, type and quality.
 */
public final class BattleInfo {
	private int id;
	private String name;
	private String desc;
	private String icon;
	private int type;
	/**
	 * Key into the hero quality table for getTypeName; the separate type field plays no part in
	 * that lookup.
	 */
	private int qualityId;
	private int price;
	private String title;
	private String skillDesc;
	private String fixedSkillDesc;
	private String talent;
	private String decomposeMaterials;
	private int sellPrice;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getQualityId() {
		return qualityId;
	}

	public final void setQualityId(int qualityId) {
		this.qualityId = qualityId;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSkillDesc() {
		return skillDesc;
	}

	public final void setSkillDesc(String skillDesc) {
		this.skillDesc = skillDesc;
	}

	public final String getFixedSkillDesc() {
		return fixedSkillDesc;
	}

	public final void setFixedSkillDesc(String fixedSkillDesc) {
		this.fixedSkillDesc = fixedSkillDesc;
	}

	public final String getTalent() {
		return talent;
	}

	public final void setTalent(String talent) {
		this.talent = talent;
	}

	public final String getDecomposeMaterials() {
		return decomposeMaterials;
	}

	public final void setDecomposeMaterials(String decomposeMaterials) {
		this.decomposeMaterials = decomposeMaterials;
	}

	public final void setSellPrice(int sellPrice) {
		this.sellPrice = sellPrice;
	}

	/**
	 * The name of this template's quality; empty when the quality table has no such row.
	 */
	public final String getTypeName() {
		// The row's name is returned as stored. Any GameException from the lookup, such as for a
		// quality id with no row, is caught and turned into the empty string, so callers always
		// get a String when the lookup fails.
		try {
			return ((HeroQuality) CacheManager.heroQualityTable.get(Integer.valueOf(qualityId))).getName();
		} catch (GameException e) {
			return "";
		}
	}
}
