/*
 * Wraps a proto Slot and exposes its fields under accessor names that don't match them, e.g.
 * getKindId reads the page and getCount the page size. Numbered setSlot* methods write the same
 * fields and return the Slot. Derived checks add cache and session lookups: NPC membership, the
 * session user, country titles by limit and VIP rows by status. Records order by total and are
 * equal by page.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.proto.Slot;

import java.util.Date;

public final class ArmyRecord implements Comparable {
    /**
     * All state lives in this Slot. Both constructors and wrap keep it by reference, so writes
     * through the setters reach any other holder of it.
     */
    private Slot slot;

    public ArmyRecord() {
        this.slot = new Slot();
    }

    public ArmyRecord(final Slot slot) {
        this.slot = slot;
    }

    public static boolean isSpecialId(int id) {
        return CacheManager.npcClientPropTable.containsId(id);
    }

    public static ArmyRecord wrap(final Slot slot) {
        return new ArmyRecord(slot);
    }

    public final Slot setSlotOne(final Integer one) {
        return this.slot.setPage(one);
    }

    public final Slot setSlotByName(final String two) {
        return this.slot.setKeyword(two);
    }

    public final Integer getKindId() {
        return this.slot.getPage();
    }

    /**
     * Parameter names don't tell the field: setSlotTwo(kindId) fills the page size that getCount
     * returns, and setSlotFour(label) fills the row count that getRank and getDateText read.
     */
    public final Slot setSlotTwo(final Integer kindId) {
        return this.slot.setPageSize(kindId);
    }

    public final Integer getCount() {
        return this.slot.getPageSize();
    }

    public final Slot setSlotThree(final Integer time) {
        return this.slot.setSortType(time);
    }

    public final String getLabel() {
        return this.slot.getKeyword();
    }

    public final Slot setSlotFour(final Integer label) {
        return this.slot.setRowCount(label);
    }

    public final Integer getTime() {
        return this.slot.getSortType();
    }

    public final Slot setSlotFive(final Integer count) {
        return this.slot.setMode(count);
    }

    public final Integer getRank() {
        return this.slot.getRowCount();
    }

    public final Slot setSlotSix(final Integer seven) {
        return this.slot.setFilter(seven);
    }

    public final Integer getStrength() {
        return this.slot.getFilter();
    }

    public final Slot setSlotSeven(final Integer strength) {
        return this.slot.setFlags(strength);
    }

    public final Integer getOrder() {
        return this.slot.getFlags();
    }

    public final Slot setSlotEight(final Integer e) {
        return this.slot.setTotal(e);
    }
    
    public final Integer getTotal() {
        return this.slot.getTotal();
    }

    public final Integer getSize() {
        return this.slot.getOffset();
    }

    public final int getValue() {
        return this.slot.getMode();
    }

    public final String getDateText() {
        String date = "";
        try {
            // The row count is taken as seconds since the epoch. Multiplying by 1000L works in
            // long, so e.g. 2,000,000,000 s becomes 2,000,000,000,000 ms without int overflow. Any
            // exception, such as a null row count, leaves "".
            date = DateUtil.slashDateFormat.format(new Date(this.slot.getRowCount().intValue() * 1000L));
        } catch (Exception e) {
        }
        return date;
    }

    public final int getDateValue() {
        // Age in whole years of the date text above, parsed back by DateUtil.
        return DateUtil.ageInYears(this.getDateText());
    }

    /**
     * A record without a player id (0) stands for nobody.
     */
    public final boolean isValid() {
        return this.slot.getPage().intValue() > 0;
    }

    public final Integer getLimit() {
        return this.slot.getLimit();
    }

    public final boolean isAboveThousand() {
        // Strictly greater: a page size of exactly 1000 returns false.
        return this.slot.getPageSize().intValue() > 1000;
    }

    public final boolean hasPositive() {
        return this.slot.getOffset().intValue() > 0;
    }

    /**
     * Slot field 70 set means the player is under attack protection.
     */
    public final boolean isProtected() {
        return this.slot.getFilter().intValue() > 0;
    }

    public final boolean hasPositiveLimit() {
        return this.slot.getLimit().intValue() > 0;
    }

    public final boolean isNotSpecialKind() {
        int id = this.slot.getPage().intValue();
        // True only when the page id is neither an NPC id nor the session user's own id.
        return !CacheManager.npcClientPropTable.containsId(id) && GameState.session.getUserId() != this.slot.getPage().intValue();
    }

    public final boolean isSpecialKind() {
        return CacheManager.npcClientPropTable.containsId(this.slot.getPage());
    }

    public final String getTargetName() {
        // Title of the country for this record's limit; "" when there is no country or no title.
        RankedTitle title = CacheManager.countryPropTable.getCountry(this.slot.getLimit()
                .intValue());
        String name = "";
        if (title != null && title.getTitle()!=null) {
            name = title.getTitle();
        }
        return name;
    }

    public final ItemInfo3 getRewardInfo() {
        // Negative status is clamped to 0 before the VIP lookup, e.g. -2 reads row 0 and 5 reads
        // row 5.
        final int id = (this.slot.getStatus() < 0) ? 0 : this.slot.getStatus();
        return CacheManager.vipTable.getVipById(Integer.valueOf(id)
                .intValue());
    }

    public final boolean canReward() {
        // Needs getRewardInfo to find a row; a reward is possible only when its type is above 0.
        return this.getRewardInfo().getType() > 0;
    }

    @Override
    public int compareTo(Object another) {
        // Ascending by total: e.g. totals 10 and 25 give -15, so the total of 10 sorts first.
        return this.slot.getTotal().intValue()
                - ((ArmyRecord) another).slot.getTotal().intValue();
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof ArmyRecord) {
            // Identity is the page id alone, compared with Integer.equals, so wrappers of
            // different Slots with the same page are equal.
            return this.slot.getPage().equals(((ArmyRecord) object).slot.getPage());
        }
        return false;
    }
}
