/*
 * Maps config table names to segment numbers by their position in one fixed list, with
 * getFileIndex as the lookup. Because the number is the list position plus one, the order of
 * fileNames is part of the format: inserting or removing a name moves every later table to another
 * segment. segmentMap sits alongside it for tables spread across several segments.
 */
package com.branelia.kingdoms2.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Which segment file holds which config table. Segment n is the table at index n - 1 of
 * fileNames; dict.csv comes first, because segment 1 also carries the keys every segment is
 * decrypted with. A table too large for one segment is listed in segmentMap with its segments.
 */
public final class CacheFileInfo {
	/**
	 * Arrays.asList gives a fixed-size list, so names cannot be added at runtime, and indexOf is a
	 * linear search over all of them.
	 */
	public static final List<String> fileNames = Arrays.asList(
			"dict.csv", "book_prop.csv", "building_buy_cost.csv", "building_effect.csv",
			"building_prop.csv", "building_requirement.csv", "building_status.csv",
			"building_store.csv", "building_type.csv", "checkin_rewards.csv", "divining_config.csv",
			"errcode.csv", "first_recharge_reward.csv", "guild_common_config.csv",
			"guild_level_up_material.csv", "guild_prop.csv", "hero_abandon_item_by_heroid.csv",
			"hero_common_config.csv", "hero_devour_exp.csv", "hero_enhance_price.csv",
			"hero_evolve_cost.csv", "hero_evolve_discount.csv", "hero_levelup_exp.csv",
			"hero_quality.csv", "hero_refresh.csv", "hero_skill_upgrade.csv", "hero_troop_name.csv",
			"hero_type.csv", "holy_fief.csv", "holy_prop.csv", "holy_troop.csv", "levelup_desc.csv",
			"manor_draft.csv", "manor_draft_resource.csv", "manor_location.csv", "manor_scale.csv",
			"npc_client_prop.csv", "plunder.csv", "plunder_resource.csv", "poker_config.csv",
			"poker_price.csv", "prop_act.csv", "prop_bonus_client.csv", "prop_campaign.csv",
			"prop_campaign_boss.csv", "prop_campaign_cost.csv", "prop_campaign_hero.csv",
			"prop_campaign_mode.csv", "prop_campaign_spoils.csv", "prop_campaign_spoils_append.csv",
			"prop_campaign_troop.csv", "prop_city.csv", "prop_country.csv", "prop_fief.csv",
			"prop_hero.csv", "prop_item.csv", "prop_medal.csv", "prop_quest.csv", "prop_soul.csv",
			"prop_time_condition.csv", "prop_troop.csv", "prop_troop_desc.csv", "prop_troop_name.csv",
			"prop_user.csv", "prop_warrank.csv", "prop_weight.csv", "prop_zone_client.csv",
			"province_hero.csv", "quest_condition.csv", "quest_effect.csv", "shop.csv",
			"soldier_skill.csv", "tips.csv", "user_vip.csv", "username_random.csv",
			"machine_play.csv", "prop_act_drop.csv", "prop_buff_icon.csv", "prop_skill.csv",
			"prop_skill_icon.csv", "prop_tally.csv", "soldier_enhance.csv",
			"soldier_enhance_reward.csv", "wall.csv", "forge.csv", "attack_config.csv", "relic.csv", "prop_act_type.csv");

	/**
	 * Segments of a split table, by the table's own index; no table is split at present.
	 */
	public static final HashMap<Integer, Integer[]> segmentMap = new HashMap<Integer, Integer[]>();

	/**
	 * 0 for a file that is not a config table.
	 */
	public static int getFileIndex(String fileName) {
		// indexOf gives -1 for an unknown name, so the result is 0; "dict.csv" gives 1 and
		// "book_prop.csv" gives 2.
		return fileNames.indexOf(fileName) + 1;
	}
}
