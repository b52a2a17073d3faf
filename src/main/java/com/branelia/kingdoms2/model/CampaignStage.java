/*
 * Wraps one campaign stage: its config row from campaignLoader, its BattleMap rows keyed by mode
 * number, and player progress supplied through setProgress. Most queries take a mode, look up that
 * mode's BattleMap and read one field, returning 0, an empty list or a default when the stage has
 * no row for the mode. Reward queries follow ids from the BattleMap into further cache tables and
 * build ArmyEntry lists, RewardBundle objects or a Garrison. Play-count and open-time checks
 * combine the progress records with timeConditionTable windows measured in seconds since midnight,
 * and equality uses only stageId.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.proto.EntryInfo;
import com.branelia.kingdoms2.proto.ProgressRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CampaignStage {

    private int stageId;
    private ItemInfo config;
    /**
     * The progress records; null until setProgress and again after clearProgress, and each method
     * that reads it treats null as no progress at all.
     */
    private List progressList;
    private EntryInfo progress;
    /**
     * Mode number to BattleMap, filled once in the constructor and never changed afterwards.
     */
    private HashMap stageMap;

    public CampaignStage(int stageId) throws GameException {
        this.stageId = stageId;
        this.config = (ItemInfo) CacheManager.campaignLoader.get(stageId);
        this.stageMap = new HashMap();
        List<BattleMap> modeList = CacheManager.campaignModeLoader.findList(stageId);

        // Each row is keyed by its getTurnLimit() value, which is the mode number the other
        // methods look up, such as the 1, 2 and 4 that getPrerequisiteMessage checks; a later row
        // with the same value replaces an earlier one.
        for (BattleMap battleMap : modeList) {
            this.stageMap.put(battleMap.getTurnLimit(), battleMap);
        }
    }

    public ItemInfo getConfig() {
        return this.config;
    }

    public int getStageId() {
        return this.stageId;
    }

    /**
     * The bosses that always appear (prop_campaign_boss rows): each becomes one ArmyEntry of count
     * 1, keyed by the entry's Y value. The entry's own quantity is ignored here.
     */
    public ArrayList getFixedRewardItems(int mode) {
        ArrayList armyEntries = new ArrayList();
        ArrayList dropRewards = getFixedRewards(mode);

        for (PositionSize ps : (ArrayList<PositionSize>) dropRewards) {
            armyEntries.add(new ArmyEntry(ps.getY(), 1));
        }
        return armyEntries;
    }

    /**
     * Same as getFixedRewardItems but over the random bosses: one ArmyEntry of count 1 per entry,
     * keyed by its Y value.
     */
    public ArrayList getRandomRewardItems(int mode) {
        ArrayList armyEntries = new ArrayList();
        ArrayList dropRewards = getRandomRewards(mode);

        for (PositionSize ps : (ArrayList<PositionSize>) dropRewards) {
            armyEntries.add(new ArmyEntry(ps.getY(), 1));
        }
        return armyEntries;
    }

    /**
     * The boss list id is the mode's map-width field; a missing mode or an id of 0 yields a new
     * empty list, otherwise the campaignBossLoader list itself is returned.
     */
    private List getRewardEntries(int mode) {
        List rewardItems = new ArrayList();

        if (!stageMap.containsKey(mode)) {
            return rewardItems;
        }
        BattleMap battleMap = (BattleMap) stageMap.get(mode);
        int rewardId = battleMap.getMapWidth();
        if (rewardId == 0) {
            return rewardItems;
        }
        return CacheManager.campaignBossLoader.findList(rewardId);
    }

    private ArrayList getRandomRewards(int mode) {
        ArrayList entries = new ArrayList();
        List rewards = getRewardEntries(mode);

        for (PositionSize rewardEntry : (List<PositionSize>) rewards) {
            // A width below 10000 puts the entry in the random list and exactly 10000 in the fixed
            // list, so an entry with a width above 10000 appears in neither.
            if (10000 > rewardEntry.getWidth()) {
                entries.add(rewardEntry);
            }
        }
        return entries;
    }

    private ArrayList getFixedRewards(int mode) {
        ArrayList entries = new ArrayList();
        List rewards = getRewardEntries(mode);

        for (PositionSize rewardEntry : (List<PositionSize>) rewards) {
            if (10000 == rewardEntry.getWidth()) {
                entries.add(rewardEntry);
            }
        }
        return entries;
    }

    public int getExpReward(int mode) {
        return !stageMap.containsKey(mode) ? 0 : ((BattleMap) stageMap.get(mode)).getMorale();
    }

    public ArrayList getRewardItems(int mode) {
        ArrayList armyEntries = new ArrayList();
        if (!stageMap.containsKey(mode)) {
            return armyEntries;
        }
        BattleMap battleMap = (BattleMap) stageMap.get(mode);

        // fleeThreshold 1 swaps which field names the reward troop list: bonus here and tickRate
        // in getCost; any other value uses tickRate here and bonus in getCost.
        int itemCount = 1 == battleMap.getFleeThreshold() ? battleMap
                .getBonus() : battleMap.getTickRate();
        addRequiredItems(itemCount, armyEntries);
        return armyEntries;
    }

    public String getName() {
        return this.config.getTitle();
    }

    private int getCost(int modeId) {
        // No containsKey check here; getCostItems and canReset both confirm the mode exists before
        // calling.
        BattleMap battleMap = (BattleMap) stageMap.get(modeId);
        return 1 == battleMap.getFleeThreshold() ? battleMap.getTickRate()
                : battleMap.getBonus();
    }

    public ArrayList getCostItems(int modeId) {
        ArrayList armyEntries = new ArrayList();
        if (!stageMap.containsKey(modeId)) {
            return armyEntries;
        }

        addRequiredItems(getCost(modeId), armyEntries);
        return armyEntries;
    }

    public int getDailyLimit(int modeId) {
        return !stageMap.containsKey(modeId) ? 0 : ((BattleMap) stageMap.get(modeId))
                .getLuck();
    }

    public int getBossCount(int modeId) {
        return !stageMap.containsKey(modeId) ? 0 : ((BattleMap) stageMap.get(modeId))
                .getTileSize();
    }

    /**
     * Sums the counts of the reward troop list, e.g. rows of 3 and 5 give 8; 0 when the mode is
     * missing or its list id is 0.
     */
    public int getRewardItemTotal(int modeId) {
        int count = 0;
        ArrayList rewardItems = getRewardItems(modeId);
        for (Iterator iterator = rewardItems.iterator(); iterator.hasNext();) {
            ArmyEntry arm = (ArmyEntry) iterator.next();
            count += arm.getCount();
        }
        return count;
    }

    public String getMapImage(int modeId) {
        // The default image is used both for a missing mode and for a row whose image is null or
        // blank.
        String mapImage = "battle_map.jpg";
        if (!this.stageMap.containsKey(modeId)) {
            return mapImage;
        }

        BattleMap battleMap = (BattleMap) this.stageMap.get(modeId);
        mapImage = battleMap.getMapImage();
        if (mapImage == null || mapImage.trim().length() == 0) {
            mapImage = "battle_map.jpg";
        }

        return mapImage;
    }

    /**
     * Returns the first unmet-prerequisite message or null. rowCount holds the required stage and
     * range a bit mask of its modes; a value of 0 in either, or no chapter or stage found, means
     * no requirement.
     */
    private String getPrerequisiteMessage(int mode) {
        BattleMap battleMap = (BattleMap) stageMap.get(mode);

        if (battleMap == null || battleMap.getRowCount() == 0) {
            return null;
        }
        if (battleMap.getRange() == 0) {
            return null;
        }
        // The required stage is searched only within the chapter given by this stage's
        // config.getCount().
        CampaignChapter apacheObject = GameState.buildings
                .getChapter(config.getCount());
        if (apacheObject == null) {
            return null;
        }
        CampaignStage requiredStage = apacheObject.findStage(battleMap
                .getRowCount());
        if (requiredStage == null) {
            return null;
        }
        // bit i of the range requires mode 2^i of the prerequisite stage to be cleared
        for (int i = 0; i < 3; i++) {
            // For example range 5, binary 101, checks modes 1 and 4 and reports the first that is
            // not cleared; only the low three bits are read.
            if ((((long) battleMap.getRange() >> i & 1L) == 1L)
                    && (!requiredStage.isCleared((int) Math.pow(2.0D, i)))) {
                return new StringBuilder().append("抱歉,您需要先通关战役\"")
                        .append(requiredStage.config.getTitle()).append("\"(")
                        .append(CampaignChapter.getModeName(CampaignMode.forNumber((int) Math.pow(2.0D, i))))
                        .toString();
            }
        }
        return null;
    }

    /**
     * Checks the stage-wide limit first and the per-mode window limit only when that passes; a
     * limit of 0 means unlimited at either level. timesPurchased raises only the per-mode limit: a
     * window count of 3 with 2 purchased allows 5 plays.
     */
    public String checkTimesExhausted(int timesPurchased, int modeCode) {
        String timeCheck = null;

        int[] totalProgress = getTotalProgress();
        // totalProgress is {plays summed over all records, config max}.
        int totalTimes = totalProgress[1];
        if ((totalProgress[0] >= totalTimes)
                && (totalProgress[1] != 0)) {
            timeCheck = "本战役通关次数已耗尽,请重置";
        } else {
            int[] playCounts = getPlayCounts(modeCode);
            int maxTimes = playCounts[1] + timesPurchased;
            if ((playCounts[0] >= maxTimes)
                    && (playCounts[1] != 0)) {
                timeCheck = "抱歉,副本通关次数已耗尽,请重置";
            }
        }

        return timeCheck;
    }

    /**
     * The amount of the first record for the mode, or 0 when none exists or progress is absent.
     */
    public int getBonusCount(int modeId) {
        if (progressList != null) {
            for (ProgressRecord entry : (List<ProgressRecord>) progressList) {
                if (entry.getIndex().intValue() == modeId) {
                    return entry.getAmount();
                }
            }
        }

        return 0;
    }

    public boolean isRepeatable() {
        return this.config.isEnabled();
    }

    /**
     * Open windows always come from the easy mode's luck value, whatever mode is played, and 0
     * means always open. getEnd() is a window's opening second and getStep() its closing second,
     * both inclusive; an id with no windows yields false.
     */
    public boolean isWithinOpenTime() {
        int modeCode = CampaignMode.CAMPAIGN_MODE_EASY.value;
        if (getDailyLimit(modeCode) == 0) return true;
        List seasonList = CacheManager.timeConditionTable
                .findList(getDailyLimit(modeCode));
        int secondsSinceMidnight = DateUtil.secondsSinceMidnight();
        for (IntRange statePack : (List<IntRange>) seasonList) {
            if ((statePack.getEnd() <= secondsSinceMidnight)
                    && (secondsSinceMidnight <= statePack.getStep())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Seconds until the first window in list order that opens after now, or, when none remains
     * today, until the first listed window tomorrow; this is the nearest opening only when the
     * list is in order.
     */
    public int getTimeToNextWindow() {
        int modeCode = CampaignMode.CAMPAIGN_MODE_EASY.value;

        if (getDailyLimit(modeCode) == 0) {
            return 0;
        }
        List seasonList = CacheManager.timeConditionTable
                .findList(getDailyLimit(modeCode));
        if (seasonList.size() == 0) return 0;
        int secondsSinceMidnight = DateUtil.secondsSinceMidnight();
        for (IntRange statePack : (List<IntRange>) seasonList) {
            if (statePack.getEnd() > secondsSinceMidnight) {
                return statePack.getEnd() - secondsSinceMidnight;
            }
        }
        // E.g. windows opening at 36000 and 72000 with now at 80000 give 36000 + 86400 - 80000 =
        // 42400.
        return ((IntRange) seasonList.get(0)).getEnd() + 86400 - secondsSinceMidnight;
    }

    /**
     * Seconds until the closing second of the first window, in list order, that closes after now;
     * 0 when every window has closed, none exist or the stage has no time limit. E.g. a window
     * closing at 43200 with now at 40000 gives 3200.
     */
    public int getRemainingTime() {
        int modeCode = CampaignMode.CAMPAIGN_MODE_EASY.value;
        if (getDailyLimit(modeCode) == 0) {
            return 0;
        }
        List seasonList = CacheManager.timeConditionTable
                .findList(getDailyLimit(modeCode));
        if (seasonList.size() == 0) return 0;
        int secondsSinceMidnight = DateUtil.secondsSinceMidnight();
        for (IntRange statePack : (List<IntRange>) seasonList) {
            if (statePack.getStep() > secondsSinceMidnight) {
                return statePack.getStep() - secondsSinceMidnight;
            }
        }
        return 0;
    }

    /**
     * An empty list means both the level check against config.getMin() and the prerequisite check
     * pass.
     */
    public ArrayList getUnavailableReasons(int mode) {
        ArrayList reasons = new ArrayList();
        String levelReq;

        if (GameState.session.getLevel() < config.getMin()) {
            levelReq = "等级(" + config.getMin() + ")开放";
        } else {
            levelReq = null;
        }
        if (levelReq != null) {
            reasons.add(levelReq);
        }

        String prereqStage = getPrerequisiteMessage(mode);
        if (prereqStage != null) {
            reasons.add(prereqStage);
        }

        return reasons;
    }

    /**
     * Returns {used, limit}; a non-zero stage-wide max takes precedence over the per-mode window
     * count, and with neither, {0, 0} means no limit.
     */
    public int[] getTimesInfo(int mapId) {
        return this.config.getMax() != 0 ? getTotalProgress() 
                : (getDailyLimit(mapId) != 0 ? getPlayCounts(mapId)
                        : new int[] { 0, 0 });
    }

    private int[] getTotalProgress() {
        int[] counts = { 0, 0 };

        // The stage-wide limit counts plays from every mode together, since the loop sums all
        // records' durations.
        counts[1] = this.config.getMax();
        if (this.progressList == null) {
            counts[0] = 0;
        } else {
            for (ProgressRecord entry : (List<ProgressRecord>) this.progressList)
                counts[0] += entry.getDuration();
        }
        return counts;
    }

    /**
     * A missing mode gets the largest int, so it sorts after all others in ascending order.
     */
    public int getSortOrder(int modeId) {
        return this.stageMap.containsKey(modeId) ? ((BattleMap) this.stageMap.get(modeId))
                .getReward() : 2147483647;
    }

    public boolean hasStage(int modeId) {
        return this.stageMap.containsKey(modeId);
    }

    /**
     * progress must not be null; clearProgress is the way to drop it, and both fields always
     * change together.
     */
    public void setProgress(EntryInfo progress) {
        this.progress = progress;
        this.progressList = progress.getEntries();
    }

    /**
     * The progress as the server last sent it, or null before any.
     */
    public EntryInfo getProgress() {
        return progress;
    }

    public void clearProgress() {
        this.progress = null;
        this.progressList = null;
    }

    public int getBaseReward(int modeId) {
        return !stageMap.containsKey(modeId) ? 0 : ((BattleMap) stageMap.get(modeId))
                .getGoldPerTurn();
    }

    public int getBonusReward(int modeId) {
        return !stageMap.containsKey(modeId) ? 0 : ((BattleMap) stageMap.get(modeId))
                .getAttackPower();
    }

    /**
     * Requires a mode present in stageMap; there is no default value here.
     */
    public int getExtraCost(int modeId) {
        return ((BattleMap) this.stageMap.get(modeId)).getTimeout();
    }

    public int getMaxTimes(int modeId) {
        return !this.stageMap.containsKey(modeId) ? 0
                : ((BattleMap) this.stageMap.get(modeId)).getDefense();
    }

    public String getDescription() {
        return config.getSubtitle();
    }

    public String getRemark() {
        return config.getText();
    }

    /**
     * Resettable once the progress count reaches moveSpeed, the same point at which getBattleInfo
     * starts returning null, and only when the cost troop list id is positive.
     */
    public boolean canReset(int mode) {
        if (!this.stageMap.containsKey(mode)) {
            return false;
        }
        BattleMap battleMap = (BattleMap) this.stageMap.get(mode);
        int cost = getCost(mode);
        return (getProgressCount(mode) >= battleMap.getMoveSpeed()) && (cost > 0);
    }

    /**
     * Plays recorded for the mode: the duration of its first record, or 0.
     */
    public int getProgressCount(int mode) {
        if (progressList != null) {
            for (ProgressRecord friendEntry : (List<ProgressRecord>) progressList) {
                if (friendEntry.getIndex().intValue() == mode) {
                    return friendEntry.getDuration().intValue();
                }
            }
        }
        return 0;
    }

    /**
     * Adds one ArmyEntry per campaignTroopLoader row of list ban, using the row's xp and count;
     * ban 0 adds nothing.
     */
    private static void addRequiredItems(int ban, ArrayList armyEntries) {
        if (ban == 0) {
            return;
        }
        List<Progress> items = CacheManager.campaignTroopLoader.findList(ban);
        for (Progress item : items)
            armyEntries.add(new ArmyEntry(item.getXp(), item.getCount()));
    }

    /**
     * Adds the campaignSpoilsLoader rows of pool mixA whose speed equals mixB, each as its health,
     * armor and cost; callers pass the hero id as mixB. mixA 0 adds nothing.
     */
    private static void addBonusRewards(int mixA, int mixB, RewardBundle rewardBundle) {
        if (mixA == 0) {
            return;
        }
        List<UnitStats2> rewardEntries = CacheManager.campaignSpoilsLoader.findList(mixA);

        for (UnitStats2 re : rewardEntries)
            if (re.getSpeed() == mixB) {
                rewardBundle.addEntry(re.getHealth(), re.getArmor(),
                        re.getCost());
            }
    }

    public RewardBundle getDropRewards(int mapMode, int heroId) {
        RewardBundle rewardBundle = new RewardBundle();
        if (!this.stageMap.containsKey(mapMode)) {
            return rewardBundle;
        }
        // A mode already played at least once draws from the spawnDelay pool, a first play from
        // maxUnits.
        int rewardPool = getProgressCount(mapMode) > 0 ? ((BattleMap) this.stageMap
                .get(mapMode)).getSpawnDelay() : ((BattleMap) this.stageMap
                        .get(mapMode)).getMaxUnits();

        addBonusRewards(rewardPool, heroId, rewardBundle);

        ArrayList randomRewards = getRandomRewards(mapMode);
        // The row keyed by stage and hero is added once when the mode has any random boss, not
        // once per boss.
        if ((randomRewards != null) && (randomRewards.size() != 0)) {
            PlayerRecord playerRecord = (PlayerRecord) CacheManager.campaignSpoilsAppendLoader
                    .find(stageId, heroId);
            if (playerRecord != null) {
                rewardBundle.addEntry(playerRecord.getExp(), playerRecord
                        .getGold(), playerRecord.getStars());
            }
        }

        ArrayList fixedRewards = getFixedRewards(mapMode);
        if ((fixedRewards != null) && (fixedRewards.size() != 0)) {
            for (PositionSize rewardEntry : (ArrayList<PositionSize>) fixedRewards) {
                // Here the threshold is more than 1 play rather than more than 0, so at exactly 1
                // play the pool above is spawnDelay but each fixed boss still uses depth.
                int pool = getProgressCount(mapMode) > 1 ? 
                        rewardEntry.getHeight() : rewardEntry
                        .getDepth();
                addBonusRewards(pool, heroId, rewardBundle);
            }
        }

        return rewardBundle;
    }

    /**
     * Cleared means some record for the mode has a positive duration.
     */
    public boolean isCleared(int mapMode) {
        if (progressList != null) {
            for (ProgressRecord entry : (List<ProgressRecord>) progressList) {
                if (entry.getIndex() == mapMode && entry.getDuration() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getTypeId() {
        return config.getCount();
    }

    public boolean isTimesExhausted(int mapMode) {
        int[] progress = getTimesInfo(mapMode);
        return progress[1] != 0 && progress[0] >= progress[1];
    }

    /**
     * Returns {cleared, exists} as 0 or 1 flags for the mode.
     */
    public int[] getStatus(int mapMode) {
        int[] status = new int[2];

        if (stageMap != null && stageMap.containsKey(mapMode)) {
            status[1] = 1;
        }
        if (progressList != null && progressList.size() != 0) {
            for (ProgressRecord entry : (List<ProgressRecord>) progressList) {
                if (entry.getIndex().intValue() == mapMode && entry.getDuration().intValue() > 0) {
                    status[0] = 1;
                }
            }
        }

        return status;

    }

    /**
     * Counts records with a positive duration, one per record, so it counts cleared modes only
     * while each mode has a single record.
     */
    final int getClearedCount() {
        int clearCount = 0;
        if (progressList != null) {
            for (ProgressRecord episode : (List<ProgressRecord>) progressList) {
                if (episode.getDuration().intValue() > 0) {
                    clearCount++;
                }
            }
        }
        return clearCount;
    }

    /**
     * Returns {used, limit} for the window containing now. Outside every window the limit stays 0,
     * which the callers read as unlimited, whatever has been played.
     */
    private int[] getPlayCounts(int mapMode) {
        int[] counts = { 0, 0 };
        if (getDailyLimit(mapMode) == 0) {
            return counts;
        }
        List seasonal = CacheManager.timeConditionTable
                .findList(getDailyLimit(mapMode));
        if (seasonal.size() == 0) {
            return counts;
        }
        int timeOffset = DateUtil.secondsSinceMidnight();

        for (Iterator iterator = seasonal.iterator(); iterator.hasNext();) {
            IntRange statePack = (IntRange) iterator.next();
            if ((statePack.getEnd() <= timeOffset)
                    && (timeOffset <= statePack.getStep())) {
                counts[1] = statePack.getCount();
                break;
            }
        }
        if (progressList != null) {
            // day number in UTC+8
            int today = (int) ((GameContext.currentTimeMillis() + 28800000L) / 86400000L);
            for (ProgressRecord entry : (List<ProgressRecord>) progressList) {
                // A record counts only when its primary..secondary window holds now, its tertiary
                // day is today and it is for this mode; quaternary is the plays it adds, so
                // records of 2 and 1 give used 3.
                if ((entry.getDetail().getPrimary().intValue() <= timeOffset)
                        && (timeOffset <= entry.getDetail().getSecondary().intValue())
                        && (today == entry.getDetail().getTertiary().intValue())
                        && (mapMode == entry.getIndex().intValue())) {
                    counts[0] += entry.getDetail().getQuaternary().intValue();
                }
            }
        }
        return counts;
    }

    /**
     * Builds the bundle from campaignCostLoader list cooldown when it is positive; the mode must
     * exist in stageMap. Entries with kind 0 are kept here, while getExtraRewards drops them.
     */
    public RewardBundle getFirstClearRewards(int mapMode) {
        RewardBundle rewardBundle = new RewardBundle();
        BattleMap data = (BattleMap) this.stageMap.get(mapMode);
        if (data.getCooldown() > 0) {
            List rewardEntries = CacheManager.campaignCostLoader.findList(data
                    .getCooldown());
            for (RewardEntry entry : (List<RewardEntry>) rewardEntries) {
                rewardBundle
                        .addEntry(entry.getKind(), entry.getId(),
                                entry.getType());
            }
        }
        return rewardBundle;
    }

    public RewardBundle getExtraRewards(int mapMode) {
        RewardBundle rewardBundle = new RewardBundle();
        if (!stageMap.containsKey(mapMode)) {
            return rewardBundle;
        }
        BattleMap data = (BattleMap) stageMap.get(mapMode);
        // The list id comes from hitPoints and is looked up even when it is 0.
        List rewardEntries = CacheManager.campaignCostLoader.findList(data.getHitPoints());

        for (RewardEntry entry : (List<RewardEntry>) rewardEntries) {
            if (entry.getKind() != 0) {
                rewardBundle.addEntry(entry.getKind(), entry.getId(), entry
                        .getType());
            }
        }
        return rewardBundle;
    }

    /**
     * null once the progress count reaches moveSpeed. fleeThreshold 1 picks height as the
     * campaignHeroLoader id, any other value slots; getAlternateBattleInfo takes the other one and
     * skips the progress check.
     */
    public Garrison getBattleInfo(int mapMode) {
        if (!this.stageMap.containsKey(mapMode)) {
            return null;
        }

        if (getProgressCount(mapMode) >= ((BattleMap) this.stageMap
                .get(mapMode)).getMoveSpeed()) {
            return null;
        }
        BattleMap data = (BattleMap) this.stageMap.get(mapMode);

        int entryId = 1 == data.getFleeThreshold() ? data.getHeight()
                : data.getSlots();
        return createBattleInfo(entryId);
    }

    public Garrison getAlternateBattleInfo(int mapMode) {
        if (!this.stageMap.containsKey(mapMode)) {
            return null;
        }

        BattleMap data = (BattleMap) this.stageMap.get(mapMode);

        int entryId = 1 == data.getFleeThreshold() ? data.getSlots()
                : data.getHeight();
        return createBattleInfo(entryId);
    }

    /**
     * Builds a Garrison from a BattleConfig row; an id of 0, a missing row or a GameException from
     * any lookup gives null.
     */
    public static Garrison createBattleInfo(int entryId) {
        if (entryId == 0) {
            return null;
        }
        try {
            BattleConfig data = (BattleConfig) CacheManager.campaignHeroLoader
                    .get(entryId);
            if (data == null) {
                return null;
            }
            Garrison battleInfo = new Garrison();
            List rewardSet = new ArrayList();
            // Each reward slot becomes an ArmyGroup only when its id is positive, so the list
            // holds zero to three groups in slot order.
            if (data.getReward1Id() > 0) {
                ArmyGroup group = new ArmyGroup(data.getReward1Id());
                group.setCount(data.getReward1Count());
                group.setType(data.getReward1Type());
                rewardSet.add(group);
            }
            if (data.getReward2Id() > 0) {
                ArmyGroup group = new ArmyGroup(data.getReward2Id());
                group.setCount(data.getReward2Count());
                group.setType(data.getReward2Type());
                rewardSet.add(group);
            }
            if (data.getReward3Id() > 0) {
                ArmyGroup group = new ArmyGroup(data.getReward3Id());
                group.setCount(data.getReward3Count());
                group.setType(data.getReward3Type());
                rewardSet.add(group);
            }
            battleInfo.setEntries(rewardSet);

            List dropItems = new ArrayList();
            // Drop slots follow the same rule, giving zero to three Building2 objects.
            if (data.getDropId1() > 0) {
                dropItems.add(new Building2(data.getDropId1()));
            }
            if (data.getDropId2() > 0) {
                dropItems.add(new Building2(data.getDropId2()));
            }
            if (data.getDropId3() > 0) {
                dropItems.add(new Building2(data.getDropId3()));
            }
            battleInfo.setDrops(dropItems);

            // bannerData is dereferenced below without a null check, so a missing propHeroTable row
            // ends in a NullPointerException rather than null.
            BattleInfo bannerData = (BattleInfo) CacheManager.propHeroTable
                    .get(data.getEntryId());
            battleInfo.setEntryId(data.getEntryId());
            battleInfo.setBattleInfo(bannerData);
            // The garrison id is the entryId passed in, whereas its entry id above is the row's
            // getEntryId() value.
            battleInfo.setId((long) entryId);
            HeroQuality hero = (HeroQuality) CacheManager.heroQualityTable
                    .get(data.getTerrainId());
            battleInfo.setQuality(hero);
            battleInfo.setMaxRounds(data.getMaxRounds());

            HeroType condition = CacheManager.heroTypeTable.findType(bannerData
                    .getType(), data.getGroupId());
            battleInfo.setCondition(condition);
            battleInfo.setGroupId(data.getGroupId());
            return battleInfo;
        } catch (GameException ex) {
        }
        return null;
    }

    public int getPrerequisiteId(int mapMode) {
        return !stageMap.containsKey(mapMode) ? 0 : ((BattleMap) stageMap.get(mapMode))
                .getScoreLimit();
    }

    @Override
    public int hashCode() {
        // Depends only on stageId, matching equals.
        int result = 1;
        result = 31 * result + this.stageId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CampaignStage other = (CampaignStage) obj;
        if (this.stageId != other.stageId)
            return false;
        return true;
    }

    /**
     * Any mode without its own case returns 0.
     */
    public static int getModeIcon(CampaignMode mode) {
        switch (mode) {
            case CAMPAIGN_MODE_EASY:
                return R.drawable.act_normal_sel;
            case CAMPAIGN_MODE_NORMAL:
                return R.drawable.act_nightmare_sel;
            case CAMPAIGN_MODE_HARD:
                return R.drawable.act_hell_sel;
        }
        return 0;
    }
}
