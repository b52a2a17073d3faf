/*
 * Groups the campaign stages of one chapter with the chapter's config and drop list, and keeps
 * only the stages whose type id equals the chapter id. Which difficulty modes are available
 * depends on which of easy, normal and hard have stages, checked in that order, and the first one
 * found becomes the current mode. flags is overwritten by applyUpdate from the page size, and its
 * bit of value 2 marks the chapter reward as claimed. Progress is summed from the stages, while
 * the open and close countdowns compare the config's start and end times with the GameContext
 * clock.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.proto.EntryInfo;
import com.branelia.kingdoms2.proto.PageResponse;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class CampaignChapter {
    private List                drops;
    private ArrayList           stages;
    private ChapterConfig       config;
    private int                 chapterId;
    private int                 flags       = 0;
    private boolean             easyCached  = false;
    private boolean             hardCached  = false;
    private boolean             normalCached = false;
    private ArrayList           availableModes = new ArrayList();
    private CampaignMode        currentMode;

    /**
     * The config is read first because chapterId comes from it; the stages argument is filtered,
     * not stored, so later changes to that list do not reach this chapter.
     */
    public CampaignChapter(int chapterId, ArrayList stages) throws GameException {
        this.config = (ChapterConfig) CacheManager.actTable.get(chapterId);
        this.chapterId = this.config.getId();
        this.drops = CacheManager.academyCache.findList((long) chapterId);
        this.stages = new ArrayList();
        CampaignStage stage;
        for (Iterator i = stages.iterator(); i.hasNext(); ) {
            stage = (CampaignStage) i.next();
            if (stage.getTypeId() == chapterId) {
                this.stages.add(stage);
            }
        }
        // The order easy, normal, hard fixes both the order of availableModes and which mode
        // becomes currentMode; a mode with no stages is left out.
        List l = getStagesByMode(CampaignMode.CAMPAIGN_MODE_EASY.value);
        if (l == null || l.size() == 0) {
        } else {
            CampaignMode mode = CampaignMode.CAMPAIGN_MODE_EASY;
            if (currentMode == null) {
                currentMode = mode;
            }
            availableModes.add(mode);
        }
        l = getStagesByMode(CampaignMode.CAMPAIGN_MODE_NORMAL.value);
        if (l == null || l.size() == 0) {
        } else {
            CampaignMode mode = CampaignMode.CAMPAIGN_MODE_NORMAL;
            if (currentMode == null) {
                currentMode = mode;
            }
            availableModes.add(mode);
        }
        l = getStagesByMode(CampaignMode.CAMPAIGN_MODE_HARD.value);
        if (l == null || l.size() == 0) {
        } else {
            CampaignMode mode = CampaignMode.CAMPAIGN_MODE_HARD;
            if (currentMode == null) {
                currentMode = mode;
            }
            availableModes.add(mode);
        }
    }

    /**
     * Returns a fixed display label for each of the three difficulties and an empty string for any
     * other mode.
     */
    public static String getModeName(CampaignMode mode) {
        switch (mode) {
            case CAMPAIGN_MODE_EASY:
                return "普通难度";
            case CAMPAIGN_MODE_NORMAL:
                return "噩梦难度";
            case CAMPAIGN_MODE_HARD:
                return "地狱难度";
            default:
                return "";
        }
    }

    /**
     * sum[0] adds up the cleared counts of the stages; sum[1] counts, per stage, how many of the
     * three modes it has, e.g. one stage with easy and normal plus one with all three gives 5.
     */
    private int[] countProgress() {
        int[] sum = new int[] {0, 0};
        for (Iterator i = stages.iterator(); i.hasNext(); ) {
            CampaignStage stage = (CampaignStage) i.next();
            sum[0] += stage.getClearedCount();
                int t1 = stage.hasStage(CampaignMode.CAMPAIGN_MODE_EASY
                        .getNumber()) ? 1 : 0;
                int t2 = t1
                        + (stage.hasStage(CampaignMode.CAMPAIGN_MODE_NORMAL
                                .getNumber()) ? 1 : 0);
                sum[1] += (t2 + (stage.hasStage(CampaignMode.CAMPAIGN_MODE_HARD
                        .getNumber()) ? 1 : 0));
        }
        return sum;
    }

    /**
     * True only when there is at least one stage and every stage has the same easy-mode daily
     * limit as the first.
     */
    private boolean allStagesShareState() {
        boolean share = true;
        if (stages == null || stages.size() == 0) {
            share = false;
        } else {
            int mode = CampaignMode.CAMPAIGN_MODE_EASY.value;
            int lim = ((CampaignStage) stages.get(0)).getDailyLimit(mode);
            CampaignStage stage;
            for (int i = 0; i < stages.size(); i++) {
                stage = (CampaignStage) stages.get(i);
                if (stage.getDailyLimit(mode) != lim) {
                    return false;
                }
            }
        }
        return share;
    }

    /**
     * With includeUncleared false, drops that are not visible are skipped; the entries are added
     * in drop-list order.
     */
    public RewardBundle collectDrops(boolean includeUncleared) {
        DropInfo drop;
        RewardBundle bundle = new RewardBundle();
        for (Iterator i = drops.iterator(); i.hasNext(); ) {
            drop = (DropInfo) i.next();
            if (! includeUncleared && ! drop.isVisible()) {
                continue;
            }
            bundle.addEntry(drop.getType(), drop.getId(), drop.getCount());
        }
        return bundle;
    }

    public ArrayList getStagesByMode(int mode) {
        ArrayList list = new ArrayList();
        CampaignStage stage;
        for (Iterator i = stages.iterator(); i.hasNext(); ) {
            stage = (CampaignStage) i.next();
            if (stage.hasStage(mode)) {
                list.add(stage);
            }
        }
        return list;
    }

    /**
     * flags is replaced by the page size before the entries are applied; each entry's count is
     * used as a stage id, and ids not in this chapter are ignored.
     */
    public void applyUpdate(PageResponse pages) {
        this.flags = pages.getPageSize();
        if (pages.hasEntries()) {
            CampaignStage stage;
            for (Iterator i = pages.getEntries().iterator(); i.hasNext(); ) {
                EntryInfo entry = (EntryInfo) i.next();
                stage = this.findStage(entry.getCount().intValue());
                if (stage != null) {
                    stage.setProgress(entry);
                }
            }
        }
    }

    /**
     * True only when exactly one mode has stages; no modes gives false.
     */
    public boolean isSingleMode() {
        boolean single = false;
        if (availableModes != null && availableModes.size() != 0) {
            single = availableModes.size() == 1;
        }
        return single;
    }

    public ArrayList getModes() {
        return availableModes;
    }

    /**
     * True when every stage that offers the mode is cleared in it, and also true when no stage
     * offers it.
     */
    public boolean isCompleted(int mode) {
        for (Iterator i = stages.iterator(); i.hasNext(); ) {
            CampaignStage s = (CampaignStage) i.next();
            if (s.hasStage(mode) && !s.isCleared(mode)) {
                return false;
            }
        }
        return true;
    }

    public CampaignStage findStage(int sId) {
        CampaignStage stage;
        for (Iterator i = stages.iterator(); i.hasNext(); ) {
            stage = (CampaignStage) i.next();
            if (stage.getStageId() == sId) {
                return stage;
            }
        }
        return null;
    }

    public CampaignMode getCurrentMode() {
        return currentMode;
    }

    public int getChapterId() {
        return chapterId;
    }

    /**
     * Adds up each stage's status pair for the mode and formats it as cleared/total, so a chapter
     * with no stages gives "0/0".
     */
    public String getProgressText(int mode) {
        int[] sums = new int[] {0, 0};
        CampaignStage stage;
        if (this.stages == null || this.stages.size() == 0) {
        } else {
            for (int i = 0; i < this.stages.size(); ++i) {
                stage = (CampaignStage) this.stages.get(i);
                int[] progress = stage.getStatus(mode);
                sums[0] += progress[0];
                sums[1] += progress[1];
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(sums[0]).append("/").append(sums[1]);
        return builder.toString();
    }

    public ChapterConfig getConfig() {
        return config;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final CampaignChapter other = (CampaignChapter) obj;
        if (chapterId != other.chapterId)
            return false;
        return true;
    }

    /**
     * Tests the bit of value 2 in flags, e.g. flags 6 → 6 >> 1 = 3 → 3 & 1 = 1 → claimed;
     * toggleRewardClaimed flips the same bit.
     */
    public boolean isRewardClaimed() {
        return (this.flags >> 1 & 1) == 1 ? true : false;
    }

    public String getRewardText() {
        return (this.flags >> 1 & 1) == 1 ? "已获得" : "未获得";
    }

    /**
     * True when the cleared count is at least the number of stage-mode slots; a chapter with no
     * stages gives 0 >= 0 and so is true.
     */
    public boolean isAllCleared() {
        int[] prog = countProgress();
        return prog[0] >= prog[1] ? true : false;
    }

    @Override
    public int hashCode() {
        // Depends only on chapterId (31 + chapterId), which matches equals.
        final int phi = 31;
        int result = 1;
        result = phi * result + chapterId;
        return result;
    }

    public String getProgressSummary() {
        int[] progs = countProgress();
        StringBuilder builder = new StringBuilder();
        builder.append(progs[0]).append("/").append(progs[1]);
        return builder.toString();
    }

    /**
     * True when the configured start lies ahead or the configured end has passed; a missing time
     * counts as not limiting.
     */
    public boolean isTimed() {
        Date now = new Date(GameContext.currentTimeMillis());
        return config.getStartTime() != null && config.getStartTime().after(now)
                || config.getEndTime() != null && config.getEndTime().before(now);
    }

    public boolean isOpening() {
        Date now = new Date(GameContext.currentTimeMillis());
        return config.getStartTime() != null && config.getStartTime().after(now);
    }

    /**
     * Gives a non-empty text only while the start time is still ahead, made of the span from now
     * to the start plus a fixed suffix.
     */
    public String getOpenCountdown() {
        if (isOpening()) {
            if (config.getStartTime() != null) {
                Date now = new Date(GameContext.currentTimeMillis());
                String format = DateUtil.formatSpanBetween(now,
                        config.getStartTime());
                StringBuilder msg = new StringBuilder();
                msg.append(format).append("后开启");
                return msg.toString();
            }
            else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Requires a start time; a missing end time leaves the window open.
     */
    public boolean isInOpenWindow() {
        Date now = new Date(GameContext.currentTimeMillis());
        if (config.getStartTime() != null && config.getStartTime().before(now)
                && (config.getEndTime() == null || config.getEndTime().after(now))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inside the open window with an end time set: if all stages share the easy daily limit, the
     * first stage's own window is used (time left while open, else time to its next opening);
     * otherwise it shows the span until the config end.
     */
    public String getCloseCountdown() {
        if (isInOpenWindow()) {
            if (config.getEndTime() != null) {
                String msg = null;
                Date now = new Date(GameContext.currentTimeMillis());
                if (this.allStagesShareState()) {
                    CampaignStage stage = (CampaignStage) this.stages.get(0);
                    if (stage.isWithinOpenTime()) {
                        String r = DateUtil
                                .formatLargestUnit(stage.getRemainingTime());
                        StringBuilder builder = new StringBuilder();
                        builder.append(r).append("后关闭");
                        msg = builder.toString();
                    } else {
                        String r = DateUtil
                                .formatLargestUnit(stage
                                        .getTimeToNextWindow());
                        StringBuilder builder = new StringBuilder();
                        builder.append(r).append("后开启");
                        msg = builder.toString();
                    }
                } else {
                    String r = DateUtil
                            .formatSpanBetween(
                                    now, config
                                            .getEndTime());
                    StringBuilder builder = new StringBuilder();
                    builder.append(r).append("后关闭");
                    msg = builder.toString();
                }

                return msg;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * A true result is stored and returned from then on, reset included; a false result is worked
     * out again on every call.
     */
    public boolean hasEasy() {
        if (easyCached) {
            return true;
        }
        easyCached = isCompleted(CampaignMode.CAMPAIGN_MODE_EASY.getNumber());
        return easyCached;
    }

    public boolean hasHard() {
        if (hardCached) {
            return true;
        }
        hardCached = isCompleted(CampaignMode.CAMPAIGN_MODE_HARD.getNumber());
        return hardCached;
    }

    public boolean hasNormal() {
        if (normalCached) {
            return true;
        }
        normalCached = isCompleted(CampaignMode.CAMPAIGN_MODE_NORMAL
                .getNumber());
        return normalCached;
    }

    /**
     * Clears every flag bit, including the reward-claimed bit, and the progress of every stage;
     * the cached has* results are left as they are.
     */
    public void reset() {
        this.flags = 0;
        for (Iterator i = stages.iterator(); i.hasNext(); ) {
            CampaignStage stage = (CampaignStage) i.next();
            stage.clearProgress();
        }
    }

    /**
     * Null-safe on config; the type checks below work the same way.
     */
    public boolean isTypeOne() {
        return config != null && 1 == config.getType();
    }

    public boolean isTypeThree() {
        return config != null && 3 == config.getType();
    }

    public boolean isTypeTwo() {
        return config != null && 2 == config.getType();
    }

    public void toggleRewardClaimed() {
        flags ^= 0x2;
    }
}
