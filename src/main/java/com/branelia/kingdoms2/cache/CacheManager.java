/*
 * Holds every game data table in a static field, loads them all at startup, and then joins player
 * records from the server onto model objects. loadCaches builds and loads each table in a fixed
 * order and moves the loading bar as it goes, while initCaches loads only four of them and logs
 * any failure. Most other methods take a list of battle logs, invites, armies, chat messages or
 * saved armies, collect their distinct player ids, and fetch the records through userLoader. They
 * then write the matching record back onto each object, and several of them take ids for which
 * ArmyRecord.isSpecialId holds from npcClientPropTable instead. Because userLoader, propItemTable
 * and the quest tables are assigned in loadCaches, the lookup and join methods need it to have run
 * first.
 */
package com.branelia.kingdoms2.cache;

import android.util.Log;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.core.CacheFileInfo;
import com.branelia.kingdoms2.background.ImageDownloader;
import com.branelia.kingdoms2.background.ImageLoader;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.model.BattleInfo2;
import com.branelia.kingdoms2.model.BattleLog;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.ChatMessage;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.MilitaryInfo;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.model.Quest;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.model.ShopCatalog;
import com.branelia.kingdoms2.model.UnitInfo;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CacheManager {
    /**
     * Every table below is created and assigned in loadCaches; dictCache, tipTable, errCodeCache
     * and propUserTable are also assigned in initCaches. The methods of this class read these
     * fields directly, with no check that they have been assigned.
     */
    public static BuildingStatusTable buildingStatusTable;
    public static FiefPropCache fiefPropCache;
    public static TroopTable troopTable;
    public static PokerPriceTable pokerPriceTable;
    public static PokerConfigTable pokerConfigTable;
    public static ManorDraftTable manorDraftTable;
    public static ManorDraftResourceTable manorDraftResourceTable;
    public static WarRankTable warRankTable;
    public static ManorScaleCache manorScaleCache;
    public static DiviningConfigCache diviningConfigCache;
    public static MapCache mapCache;
    public static CityPropTable cityPropTable;
    public static HolyPropTable holyPropTable;
    public static HolyFiefTable holyFiefTable;
    public static HolyTroopTable holyTroopTable;
    public static TroopNameTable troopNameTable;
    public static TroopDescTable troopDescTable;
    public static PlunderResourceTable plunderResourceTable;
    public static PlunderTable plunderTable;
    public static HeroLevelupExpTable heroLevelupExpTable;
    public static HeroQualityTable heroQualityTable;
    public static HeroRefreshTable heroRefreshTable;
    public static PropHeroTable propHeroTable;
    public static ProvinceHeroTable provinceHeroTable;
    public static HeroEnhancePriceCache heroEnhancePriceCache;
    public static HeroTroopNameTable heroTroopNameTable;
    public static DictCache dictCache;
    public static DungeonCache dungeonCache;
    public static GuildCache guildCache;
    public static CheckinRewardTable checkinRewardTable;
    public static WeightTable weightTable;
    public static VipTable vipTable;
    public static SoulTable soulTable;
    public static PropBonusTable propBonusTable;
    public static FirstRechargeRewardCache firstRechargeRewardCache;
    public static ManorLocationTable manorLocationTable;
    public static CampaignSpoilsAppendLoader campaignSpoilsAppendLoader;
    public static MineCache mineCache;
    public static HeroEvolveDiscountTable heroEvolveDiscountTable;
    public static VillageCache villageCache;
    public static HeroSkillUpgradeTable heroSkillUpgradeTable;
    public static WallCache wallCache;
    public static SoldierSkillTable soldierSkillTable;
    public static HeroCommonConfigCache heroCommonConfigCache;
    public static HeroAbandonItemCache heroAbandonItemCache;
    public static HeroTypeTable heroTypeTable;
    public static HeroDevourExpCache heroDevourExpCache;
    public static HeroEvolveCostTable heroEvolveCostTable;
    public static StableCache stableCache;
    public static ForgeCache forgeCache;
    public static ActTable actTable;
    public static ActTypeTable actTypeTable;
    public static AcademyCache academyCache;
    public static AttackConfigCache attackConfigCache;
    public static CampaignLoader campaignLoader;
    public static CampaignBossLoader campaignBossLoader;
    public static CampaignCostLoader campaignCostLoader;
    public static CampaignHeroLoader campaignHeroLoader;
    public static CampaignModeLoader campaignModeLoader;
    public static CampaignSpoilsLoader campaignSpoilsLoader;
    public static CampaignTroopLoader campaignTroopLoader;
    public static TimeConditionTable timeConditionTable;
    public static BuildingStoreTable buildingStoreTable;
    public static ZoneTable zoneTable;
    public static CountryPropTable countryPropTable;
    public static RelicCache relicCache;
    public static TipTable tipTable;
    public static ErrCodeCache errCodeCache;
    public static ConfigCache configCache;
    public static LevelupDescTable levelupDescTable;
    public static LordCache lordCache;
    public static PropItemTable propItemTable;
    public static ShopCatalog shopCatalog;
    public static BookPropTable bookPropTable;
    public static PropMedalTable propMedalTable;
    public static UserLoader userLoader;
    public static PropUserTable propUserTable;
    public static NpcClientPropTable npcClientPropTable;
    public static GuildPropCache guildPropCache;
    public static GuildLevelUpMaterialCache guildLevelUpMaterialCache;
    public static GuildCommonConfigCache guildCommonConfigCache;
    public static ClanCache clanCache;
    public static QuestConditionTable questConditionTable;
    public static QuestEffectTable questEffectTable;
    public static QuestTable questTable;
    public static BuildingPropTable buildingPropTable;
    public static BuildingTypeTable buildingTypeTable;
    public static BuildingBuyCostTable buildingBuyCostTable;
    public static BuildingRequirementTable buildingRequirementTable;
    public static BuildingEffectTable buildingEffectTable;
    public static UsernameTable usernameTable;
    /**
     * Counts the caches loaded through loadWithProgress since loadCaches last reset it to zero,
     * and is the numerator of the progress value.
     */
    private static int loadedCount = 0;

    /**
     * Linear search for the first record whose kind id equals id. An empty list or a missing id
     * throws GameException with the id appended to a fixed message, so every caller of this method
     * treats a missing record as a failure. The list is cast unchecked, so it must hold only
     * ArmyRecord objects.
     */
    public static ArmyRecord findAccountById(int id, List records) throws GameException {
        for (ArmyRecord record : (List<ArmyRecord>) records) {
            if (record.getKindId().intValue() == id) {
                return record;
            }
        }
        throw new GameException("\u65e0\u6cd5\u67e5\u8be2\u7528\u6237:" + id);
    }

    /**
     * Returns null instead of throwing when the id is not in propItemTable; the failure is only
     * logged.
     */
    public static StatusInfo findCachedItem(int id) {
        StatusInfo item;
        try {
            item = (StatusInfo) propItemTable.get(Integer.valueOf(id));
        } catch (GameException e) {
            Log.e("CacheMgr", e.getMessage(), e);
            item = null;
        }
        return item;
    }

    /**
     * Fills in the bundle in place and returns the same object. Each removal's RecordEntry gets
     * its item from propItemTable by rank. Each addition's Formation gets its quest template from
     * questTable by the formation id, plus the effect and condition lists found under that quest's
     * index. A null removals or additions array is skipped, and a GameException from any table
     * propagates, leaving the entries already processed filled in.
     */
    public static ChangeBundle resolveReferences(ChangeBundle bundle) throws GameException {
        int additionIndex = 0;
        if (bundle.removals != null) {
            for (int removalIndex = 0; removalIndex < bundle.removals.length; removalIndex++) {
                RecordEntry entry = (RecordEntry) bundle.removals[removalIndex].getValue();
                entry.setInfo((StatusInfo) propItemTable.get(Integer.valueOf(entry.getRank())));
            }
        }
        if (bundle.additions != null) {
            for (; additionIndex < bundle.additions.length; additionIndex++) {
                Formation formation = (Formation) bundle.additions[additionIndex].getValue();
                // The quest is looked up first because both findList calls below are keyed by
                // quest.getIndex(), not by the formation id.
                Quest quest = (Quest) questTable.get(Integer.valueOf(formation.getId()));
                List skills = questEffectTable.findList(quest.getIndex());
                formation.setTemplate(quest);
                formation.setSkills(skills);
                formation.setUnits(questConditionTable.findList(quest.getIndex()));
            }
        }
        return bundle;
    }

    /**
     * Pass-through to userLoader.getAts; the ids are handed over as given, with no duplicate
     * removal here.
     */
    public static List fetchArmyRecords(List ids) throws GameException {
        return userLoader.getAts(ids);
    }

    /**
     * Puts records the server sent into the user cache; records already cached are updated in
     * place.
     */
    public static void cacheUsers(List records) {
        for (ArmyRecord record : (List<ArmyRecord>) records) {
            userLoader.updateAt(record);
        }
    }

    /**
     * Adds the heroes the server sent to the player's heroes, merging those already held.
     */
    public static void cacheHeroInfos(List heroes) {
        for (Hero hero : (List<Hero>) heroes) {
            GameState.armies.addHero(hero);
        }
    }

    /**
     * Loads four caches without touching the progress bar. All four share one try block, so a
     * failure stops the rest. The failing field already holds its new instance because assignment
     * happens before load, while the later fields keep whatever they held before. The exception is
     * logged, not rethrown.
     */
    public static void initCaches() {
        try {
            (dictCache = new DictCache()).load();
            (tipTable = new TipTable()).load();
            (errCodeCache = new ErrCodeCache()).load();
            (propUserTable = new PropUserTable()).load();
        } catch (GameException e) {
            Log.e("CacheMgr", e.getMessage(), e);
        }
    }

    // Loads one cache and advances the loading bar within the 70..90 range.
    private static void loadWithProgress(CsvCache cache) throws GameException {
        // The counter and the bar advance only after load returns, so a failed load leaves the bar
        // where it was and passes the exception on.
        cache.load();
        loadedCount++;
        // Multiplying before the integer division keeps precision. With 80 file names, the 40th
        // load gives 40 * 20 / 80 + 70 = 80 and the 80th gives 90. The divisor is the size of
        // CacheFileInfo.fileNames, not the number of calls made here.
        GameContext.getInstance().getMainView().setProgress(loadedCount * 20 / CacheFileInfo.fileNames.size() + 70);
    }

    /**
     * Downloads each image listed in the battle data from GameContext.baseUrl, then makes sure
     * seven fixed sound files are present. A GameException at any step stops the remaining
     * downloads and reaches the caller.
     */
    public static void loadBattleSounds(BattleData data) throws GameException {
        for (String image : (ArrayList<String>) data.getImages()) {
            ImageLoader.getInstance().ensureDownloaded(image, GameContext.baseUrl);
        }
        ImageDownloader.getInstance().ensureLoaded("battle_lose.ogg");
        ImageDownloader.getInstance().ensureLoaded("battle_win.ogg");
        ImageDownloader.getInstance().ensureLoaded("buff.ogg");
        ImageDownloader.getInstance().ensureLoaded("dead.ogg");
        ImageDownloader.getInstance().ensureLoaded("g_arrow.ogg");
        ImageDownloader.getInstance().ensureLoaded("knight.ogg");
        ImageDownloader.getInstance().ensureLoaded("battle_default.ogg");
    }

    /**
     * Fetches the records for the army's side and owner id in one call. The side record goes to
     * setOwnerInfo and the owner-id record to setDefenderInfo. When both ids are equal, only one
     * id is fetched and that record is set as both. Unlike loadArmies, an id with no returned
     * record is not an error; that info is simply not set.
     */
    public static void bindPlayerToArmy(Army2 army) throws GameException {
        ArrayList ids = new ArrayList<>();
        ids.add(Integer.valueOf(army.getSide()));
        if (!ids.contains(army.getOwnerId())) {
            ids.add(Integer.valueOf(army.getOwnerId()));
        }
        for (ArmyRecord record : (List<ArmyRecord>) userLoader.getAts(ids)) {
            if (record.getKindId().intValue() == army.getSide()) {
                army.setOwnerInfo(record);
            }
            if (record.getKindId().intValue() == army.getOwnerId()) {
                army.setDefenderInfo(record);
            }
        }
        // The two update calls run only after both records have been attached to the army.
        army.updateReinforceInfo();
        army.updateBattleInfo();
    }

    /**
     * Runs bindPlayerToArmy first, then copies the army's owner info into the destination and its
     * defender info into the origin. loadSavedArmiesWithInfo instead sets the destination from the
     * receiver id and the origin from the sender id.
     */
    public static void bindPlayerToSavedArmy(Army2 army, SavedArmy savedArmy) throws GameException {
        bindPlayerToArmy(army);
        savedArmy.setArmy(army);
        savedArmy.setDestination(army.getOwnerInfo());
        savedArmy.setOrigin(army.getDefenderInfo());
    }

    /**
     * Completes a battle report in place; a null battleInfo or a null military info does nothing.
     * Each side bonus with a positive id is linked to the garrison with that id, and since there
     * is no break, the last matching garrison wins. The bonus calculation then comes from
     * manorScaleCache using the extra value and timestamp. Each side's action is set from a
     * fetched player record or, for a special id, from the NPC table.
     */
    public static void populateBattleReport(BattleInfo2 battleInfo, List garrisons) throws GameException {
        if (battleInfo != null) {
            MilitaryInfo info = battleInfo.getSideHolder().getMilitaryInfo();
            if (info != null) {
                if (info.getSideOneBonus() != null && info.getSideOneBonus().getId() > 0L && garrisons != null
                        && !garrisons.isEmpty()) {
                    for (Garrison garrison : (List<Garrison>) garrisons) {
                        if (garrison.getId() == info.getSideOneBonus().getId()) {
                            info.getSideOneBonus().setGarrison(garrison);
                        }
                    }
                }
                if (info.getSideTwoBonus() != null && info.getSideTwoBonus().getId() > 0L && garrisons != null
                        && !garrisons.isEmpty()) {
                    for (Garrison garrison : (List<Garrison>) garrisons) {
                        if (garrison.getId() == info.getSideTwoBonus().getId()) {
                            info.getSideTwoBonus().setGarrison(garrison);
                        }
                    }
                }
                info.setBonusCalc(manorScaleCache.getScale(info.getExtraValue(), info.getTimestamp()));
                List ids = new ArrayList<>();
                if (!ArmyRecord.isSpecialId(info.getSideOneId())) {
                    ids.add(Integer.valueOf(info.getSideOneId()));
                }
                if (!ArmyRecord.isSpecialId(info.getSideTwoId())) {
                    ids.add(Integer.valueOf(info.getSideTwoId()));
                }
                List records = new ArrayList<>();
                // The fetch is skipped when both sides are special; records then stays empty, and
                // neither side reads it.
                if (!ids.isEmpty()) {
                    records = userLoader.getAts(ids);
                }
                if (!ArmyRecord.isSpecialId(info.getSideOneId())) {
                    // findAccountById throws if no record came back for this side, which stops the
                    // report before side two is set.
                    info.setSideOneAction(findAccountById(info.getSideOneId(), records));
                } else {
                    info.setSideOneAction(npcClientPropTable.loadSegment(info.getSideOneId()));
                }
                if (!ArmyRecord.isSpecialId(info.getSideTwoId())) {
                    info.setSideTwoAction(findAccountById(info.getSideTwoId(), records));
                } else {
                    info.setSideTwoAction(npcClientPropTable.loadSegment(info.getSideTwoId()));
                }
            }
        }
    }

    /**
     * Unlike findCachedItem, a GameException from buildingPropTable is dropped without logging,
     * and the caller only sees null.
     */
    public static BuildingLevel findCachedBuilding(int id) {
        BuildingLevel level = null;
        try {
            level = (BuildingLevel) buildingPropTable.get(Integer.valueOf(id));
        } catch (GameException e) {}
        return level;
    }

    /**
     * Pass-through to clanCache.getClans; loadTroopsWithInfo makes the same call with unit types.
     */
    public static List loadRegions(List ids) throws GameException {
        return clanCache.getClans(ids);
    }

    /**
     * Builds a fresh instance of each table and loads it in the order written, advancing the
     * progress bar once per table loaded. Each field is assigned before its load runs. If a load
     * throws, that field keeps its new, partly loaded instance, later fields keep their old
     * values, and the exception reaches the caller.
     */
    public static void loadCaches() throws GameException {
        // Resetting the counter makes a repeated call restart the bar at 70 instead of continuing
        // from the last value.
        loadedCount = 0;
        loadWithProgress(dictCache = new DictCache());
        loadWithProgress(tipTable = new TipTable());
        loadWithProgress(errCodeCache = new ErrCodeCache());
        // Created without load, so it does not advance the progress bar; the same applies to
        // propMedalTable, userLoader, clanCache and the two GameState stores.
        configCache = ConfigCache.create();
        loadWithProgress(levelupDescTable = new LevelupDescTable());
        loadWithProgress(propItemTable = new PropItemTable());
        loadWithProgress(lordCache = new LordCache());
        loadWithProgress(shopCatalog = new ShopCatalog());
        loadWithProgress(bookPropTable = new BookPropTable());
        propMedalTable = new PropMedalTable();
        userLoader = new UserLoader();
        loadWithProgress(propUserTable = new PropUserTable());
        loadWithProgress(npcClientPropTable = new NpcClientPropTable());
        loadWithProgress(guildPropCache = new GuildPropCache());
        loadWithProgress(guildLevelUpMaterialCache = new GuildLevelUpMaterialCache());
        loadWithProgress(guildCommonConfigCache = new GuildCommonConfigCache());
        clanCache = new ClanCache();
        loadWithProgress(buildingPropTable = new BuildingPropTable());
        loadWithProgress(buildingTypeTable = new BuildingTypeTable());
        loadWithProgress(buildingBuyCostTable = new BuildingBuyCostTable());
        loadWithProgress(buildingRequirementTable = new BuildingRequirementTable());
        loadWithProgress(buildingEffectTable = new BuildingEffectTable());
        loadWithProgress(buildingStatusTable = new BuildingStatusTable());
        loadWithProgress(fiefPropCache = new FiefPropCache());
        loadWithProgress(troopTable = new TroopTable());
        loadWithProgress(pokerPriceTable = new PokerPriceTable());
        loadWithProgress(pokerConfigTable = new PokerConfigTable());
        loadWithProgress(manorDraftTable = new ManorDraftTable());
        loadWithProgress(manorDraftResourceTable = new ManorDraftResourceTable());
        loadWithProgress(warRankTable = new WarRankTable());
        loadWithProgress(manorScaleCache = new ManorScaleCache());
        loadWithProgress(diviningConfigCache = new DiviningConfigCache());
        loadWithProgress(mapCache = new MapCache());
        loadWithProgress(cityPropTable = new CityPropTable());
        loadWithProgress(holyPropTable = new HolyPropTable());
        loadWithProgress(holyFiefTable = new HolyFiefTable());
        loadWithProgress(holyTroopTable = new HolyTroopTable());
        loadWithProgress(troopNameTable = new TroopNameTable());
        loadWithProgress(troopDescTable = new TroopDescTable());
        loadWithProgress(plunderResourceTable = new PlunderResourceTable());
        loadWithProgress(plunderTable = new PlunderTable());
        loadWithProgress(heroLevelupExpTable = new HeroLevelupExpTable());
        loadWithProgress(heroQualityTable = new HeroQualityTable());
        loadWithProgress(heroRefreshTable = new HeroRefreshTable());
        loadWithProgress(propHeroTable = new PropHeroTable());
        loadWithProgress(provinceHeroTable = new ProvinceHeroTable());
        loadWithProgress(heroEnhancePriceCache = new HeroEnhancePriceCache());
        loadWithProgress(heroTroopNameTable = new HeroTroopNameTable());
        loadWithProgress(villageCache = new VillageCache());
        loadWithProgress(heroSkillUpgradeTable = new HeroSkillUpgradeTable());
        loadWithProgress(wallCache = new WallCache());
        loadWithProgress(soldierSkillTable = new SoldierSkillTable());
        loadWithProgress(heroCommonConfigCache = new HeroCommonConfigCache());
        loadWithProgress(heroAbandonItemCache = new HeroAbandonItemCache());
        loadWithProgress(heroTypeTable = new HeroTypeTable());
        loadWithProgress(heroDevourExpCache = new HeroDevourExpCache());
        loadWithProgress(heroEvolveCostTable = new HeroEvolveCostTable());
        loadWithProgress(stableCache = new StableCache());
        loadWithProgress(forgeCache = new ForgeCache());
        loadWithProgress(actTable = new ActTable());
        loadWithProgress(actTypeTable = new ActTypeTable());
        loadWithProgress(academyCache = new AcademyCache());
        loadWithProgress(attackConfigCache = new AttackConfigCache());
        loadWithProgress(campaignLoader = new CampaignLoader());
        loadWithProgress(campaignBossLoader = new CampaignBossLoader());
        loadWithProgress(campaignCostLoader = new CampaignCostLoader());
        loadWithProgress(campaignHeroLoader = new CampaignHeroLoader());
        loadWithProgress(campaignModeLoader = new CampaignModeLoader());
        loadWithProgress(campaignSpoilsLoader = new CampaignSpoilsLoader());
        loadWithProgress(campaignTroopLoader = new CampaignTroopLoader());
        loadWithProgress(timeConditionTable = new TimeConditionTable());
        GameState.buildings = new BuildingCache();
        loadWithProgress(countryPropTable = new CountryPropTable());
        loadWithProgress(zoneTable = new ZoneTable());
        loadWithProgress(relicCache = new RelicCache());
        loadWithProgress(questTable = new QuestTable());
        loadWithProgress(questEffectTable = new QuestEffectTable());
        loadWithProgress(questConditionTable = new QuestConditionTable());
        loadWithProgress(buildingStoreTable = new BuildingStoreTable());
        loadWithProgress(dungeonCache = new DungeonCache());
        loadWithProgress(guildCache = new GuildCache());
        GameState.notices = new NoticeStore();
        loadWithProgress(checkinRewardTable = new CheckinRewardTable());
        loadWithProgress(weightTable = new WeightTable());
        loadWithProgress(vipTable = new VipTable());
        loadWithProgress(soulTable = new SoulTable());
        loadWithProgress(propBonusTable = new PropBonusTable());
        loadWithProgress(firstRechargeRewardCache = new FirstRechargeRewardCache());
        loadWithProgress(manorLocationTable = new ManorLocationTable());
        loadWithProgress(campaignSpoilsAppendLoader = new CampaignSpoilsAppendLoader());
        loadWithProgress(mineCache = new MineCache());
        loadWithProgress(heroEvolveDiscountTable = new HeroEvolveDiscountTable());
    }

    /**
     * Attaches table data to each invite according to its owner's kind and returns the same list.
     * Kinds 3 and 5 get an item looked up by the owner's flags. Kind 15 with flags other than 1 or
     * 3 gets a building from id 0 and an item from id 1. Kind 15 with flags 1 or 3 gets id 0 as
     * its status. Every other kind is left unchanged.
     */
    public static List loadTroopChanges(List invites) throws GameException {
        for (ClanInvite invite : (List<ClanInvite>) invites) {
            int type = invite.getOwner().getKind();
            if (type != 3 && type != 5) {
                // Of the kinds that reach this test, only 15 passes, since every inequality holds
                // for it; 2, 4, 16, 17 and the rest go to the continue below.
                if (type != 2 && type != 4 && type != 16 && type != 17 && type == 15) {
                    if (invite.getOwner().getFlags().intValue() != 1 && invite.getOwner().getFlags().intValue() != 3) {
                        invite.setTarget((BuildingLevel) buildingPropTable.get(Integer.valueOf(invite.getOwner().getIdAt(0).intValue())));
                        invite.setInfo((StatusInfo) propItemTable.get(Integer.valueOf(invite.getOwner().getIdAt(1).intValue())));
                        continue;
                    }
                    invite.setStatus(invite.getOwner().getIdAt(0).intValue());
                }
                continue;
            }
            invite.setInfo((StatusInfo) propItemTable.get(Integer.valueOf(invite.getOwner().getFlags().intValue())));
        }
        return invites;
    }

    /**
     * Fetches each distinct sender id (the owner's count) once and attaches the first matching
     * record as the invite's leader. It then removes every invite still without a leader from the
     * caller's list. The list is changed in place and returned, so it must support removal.
     */
    public static List loadInviteUsers(List invites) throws GameException {
        List ids = new ArrayList<>();
        for (ClanInvite invite : (List<ClanInvite>) invites) {
            int userId = invite.getOwner().getCount();
            if (!ids.contains(userId)) {
                ids.add(Integer.valueOf(userId));
            }
        }
        List records = userLoader.getAts(ids);
        // An explicit iterator is used because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator iterator = invites.iterator();
        while (iterator.hasNext()) {
            ClanInvite invite = (ClanInvite) iterator.next();
            for (ArmyRecord record : (List<ArmyRecord>) records) {
                if (record.getKindId().intValue() == invite.getOwner().getCount().intValue()) {
                    invite.setLeader(record);
                    break;
                }
            }
            // Invites whose sender could not be resolved are dropped.
            if (invite.getLeader() == null) {
                iterator.remove();
            }
        }
        return invites;
    }

    /**
     * Null or empty input does nothing. All distinct side and owner ids go into one fetch. Each
     * army then gets its owner info from the side record and, only when the owner id is positive,
     * its defender info, before its reinforce and battle info are updated. A missing record throws
     * through findAccountById, and the armies before it stay updated.
     */
    public static void loadArmies(List armies) throws GameException {
        if (armies != null && !armies.isEmpty()) {
            List ids = new ArrayList<>();
            for (Army2 army : (List<Army2>) armies) {
                if (!ids.contains(army.getSide())) {
                    ids.add(Integer.valueOf(army.getSide()));
                }
                if (!ids.contains(army.getOwnerId())) {
                    ids.add(Integer.valueOf(army.getOwnerId()));
                }
            }
            List records = userLoader.getAts(ids);
            for (Army2 army : (List<Army2>) armies) {
                army.setOwnerInfo(findAccountById(army.getSide(), records));
                // An owner id of zero or below is still included in the fetch but never looked up,
                // so it cannot make findAccountById throw.
                if (army.getOwnerId() > 0) {
                    army.setDefenderInfo(findAccountById(army.getOwnerId(), records));
                }
                army.updateReinforceInfo();
                army.updateBattleInfo();
            }
        }
    }

    /**
     * Only invites that are joinable, removable or leaving take part. Their positive extra values
     * are collected as distinct unit types and resolved in one clanCache call. Each such invite
     * then gets, as its family, the first unit whose level equals its extra value. If no positive
     * type is found, no call is made and nothing is set.
     */
    public static void loadTroopsWithInfo(List invites) throws GameException {
        if (invites != null && !invites.isEmpty()) {
            List unitTypes = new ArrayList<>();
            for (ClanInvite invite : (List<ClanInvite>) invites) {
                if (!invite.isJoinable() && !invite.isRemovable() && !invite.isLeaving()) {
                    continue;
                }
                int unitType = invite.getOwner().getExtra();
                if (unitType > 0 && !unitTypes.contains(unitType)) {
                    unitTypes.add(Integer.valueOf(unitType));
                }
            }
            if (!unitTypes.isEmpty()) {
                // Results are matched on UnitInfo.getLevel(), not on any id field.
                List units = clanCache.getClans(unitTypes);
                for (ClanInvite invite : (List<ClanInvite>) invites) {
                    if (!invite.isJoinable() && !invite.isRemovable() && !invite.isLeaving()) {
                        continue;
                    }
                    int unitType = invite.getOwner().getExtra();
                    for (UnitInfo unit : (List<UnitInfo>) units) {
                        if (unit.getLevel() == unitType) {
                            invite.setFamily(unit);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Special icon ids are left out of the fetch. A message with a special id is resolved from
     * the NPC table instead of by findAccountById.
     */
    public static void loadChatSenders(List messages) throws GameException {
        if (messages != null && !messages.isEmpty()) {
            List ids = new ArrayList<>();
            for (ChatMessage message : (List<ChatMessage>) messages) {
                // Each sender id enters the list once however many messages it sent, so the fetch
                // size is the number of distinct non-special senders.
                if (!ArmyRecord.isSpecialId(message.getSenderId()) && !ids.contains(message.getSenderId())) {
                    ids.add(Integer.valueOf(message.getSenderId()));
                }
            }
            if (!ids.isEmpty()) {
                List records = userLoader.getAts(ids);
                for (ChatMessage message : (List<ChatMessage>) messages) {
                    if (ArmyRecord.isSpecialId(message.getSenderId())) {
                        message.setSender(npcClientPropTable.loadSegment(message.getSenderId()));
                    } else {
                        // A non-special sender missing from the fetched records makes
                        // findAccountById throw, so the remaining messages get no sender.
                        message.setSender(findAccountById(message.getSenderId(), records));
                    }
                }
            }
        }
    }

    /**
     * Attaches the attacker and defender records to great battle logs. Logs whose id was not
     * returned keep their previous value instead of causing a failure, unlike findAccountById.
     */
    public static void loadArmyRecords(List pairs) throws GameException {
        if (pairs != null && !pairs.isEmpty()) {
            ArrayList ids = new ArrayList<>();
            for (BattleLog pair : (List<BattleLog>) pairs) {
                if (!ArmyRecord.isSpecialId(pair.getAttackerId()) && !ids.contains(pair.getAttackerId())) {
                    ids.add(Integer.valueOf(pair.getAttackerId()));
                }
                if (!ArmyRecord.isSpecialId(pair.getDefenderId()) && !ids.contains(pair.getDefenderId())) {
                    ids.add(Integer.valueOf(pair.getDefenderId()));
                }
            }
            // Records are fetched in batches of ten ids.
            ArrayList records = new ArrayList<>(1);
            // When every id is special the list is empty, the loop body never runs, and no fetch
            // is made.
            for (int start = 0; start < ids.size(); start += 10) {
                // The end index is capped at the list size so subList stays in range; for 23 ids
                // the batches are 0 to 10, 10 to 20 and 20 to 23.
                List batch = ids.subList(start, start + 10 > ids.size() ? ids.size() : start + 10);
                records.addAll(userLoader.getAts(batch));
            }
            for (BattleLog pair : (List<BattleLog>) pairs) {
                if (!ArmyRecord.isSpecialId(pair.getAttackerId())) {
                    for (ArmyRecord record : (ArrayList<ArmyRecord>) records) {
                        if (record.getKindId().intValue() == pair.getAttackerId()) {
                            pair.setAttacker(record);
                            break;
                        }
                    }
                } else {
                    pair.setAttacker(npcClientPropTable.loadSegment(pair.getAttackerId()));
                }
                if (ArmyRecord.isSpecialId(pair.getDefenderId())) {
                    pair.setDefender(npcClientPropTable.loadSegment(pair.getDefenderId()));
                    continue;
                }
                for (ArmyRecord record : (ArrayList<ArmyRecord>) records) {
                    if (record.getKindId().intValue() == pair.getDefenderId()) {
                        pair.setDefender(record);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Resolves saved armies in two rounds. First it fetches armies from ServerApi by each distinct
     * due time and matches them on army id. Then it fetches the sender and receiver records in one
     * userLoader call, making the receiver the destination and the sender the origin. A due time
     * with no returned army leaves that saved army's army unset, but a missing sender or receiver
     * throws through findAccountById.
     */
    public static void loadSavedArmiesWithInfo(List savedArmies) throws GameException {
        List armyIds = new ArrayList<>();
        for (SavedArmy savedArmy : (List<SavedArmy>) savedArmies) {
            if (!armyIds.contains(savedArmy.getDueTime())) {
                armyIds.add(Long.valueOf(savedArmy.getDueTime()));
            }
        }
        List armies = ServerApi.getInstance().requestFiefBriefs(armyIds);
        for (SavedArmy savedArmy : (List<SavedArmy>) savedArmies) {
            for (Army2 army : (List<Army2>) armies) {
                if (savedArmy.getDueTime() == army.getArmyId()) {
                    savedArmy.setArmy(army);
                    break;
                }
            }
        }
        List userIds = new ArrayList<>();
        for (SavedArmy savedArmy : (List<SavedArmy>) savedArmies) {
            if (!userIds.contains(savedArmy.getSenderId())) {
                userIds.add(Integer.valueOf(savedArmy.getSenderId()));
            }
            if (!userIds.contains(savedArmy.getReceiverId())) {
                userIds.add(Integer.valueOf(savedArmy.getReceiverId()));
            }
        }
        List records = userLoader.getAts(userIds);
        for (SavedArmy savedArmy : (List<SavedArmy>) savedArmies) {
            savedArmy.setDestination(findAccountById(savedArmy.getReceiverId(), records));
            savedArmy.setOrigin(findAccountById(savedArmy.getSenderId(), records));
        }
    }

    /**
     * Sets each great battle log's attacker and defender records, taking special ids from the NPC
     * table and all other ids from one batched fetch.
     */
    public static void loadArmies2WithArmyRecords(List links) throws GameException {
        List ids = new ArrayList<>();
        for (BattleLog link : (List<BattleLog>) links) {
            if (!ArmyRecord.isSpecialId(link.getAttackerId()) && !ids.contains(link.getAttackerId())) {
                ids.add(Integer.valueOf(link.getAttackerId()));
            }
            if (!ArmyRecord.isSpecialId(link.getDefenderId()) && !ids.contains(link.getDefenderId())) {
                ids.add(Integer.valueOf(link.getDefenderId()));
            }
        }
        // Unlike loadArmyRecords, every id goes into one fetch with no batching and no null or
        // empty check, and a missing record throws through findAccountById.
        List records = userLoader.getAts(ids);
        for (BattleLog link : (List<BattleLog>) links) {
            // The defender is set before the attacker, so if the defender lookup throws, that
            // log's attacker is not touched.
            if (ArmyRecord.isSpecialId(link.getDefenderId())) {
                link.setDefender(npcClientPropTable.loadSegment(link.getDefenderId()));
            } else {
                link.setDefender(findAccountById(link.getDefenderId(), records));
            }
            if (ArmyRecord.isSpecialId(link.getAttackerId())) {
                link.setAttacker(npcClientPropTable.loadSegment(link.getAttackerId()));
                continue;
            }
            link.setAttacker(findAccountById(link.getAttackerId(), records));
        }
    }
}
