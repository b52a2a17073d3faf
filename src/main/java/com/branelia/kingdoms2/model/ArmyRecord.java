package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.proto.Slot;

import java.util.Date;

public final class ArmyRecord implements Comparable {
    private Slot slot;

    public ArmyRecord() {
        this.slot = new Slot();
    }

    public ArmyRecord(final Slot slot) {
        this.slot = slot;
    }

    public static boolean isSpecialId(int id) {
        return CacheManager.buffCache.contains(id);
    }

    public static ArmyRecord wrap(final Slot slot) {
        return new ArmyRecord(slot);
    }

    public final Slot setSlotOne(final Integer one) {
        return this.slot.setSlotOne(one);
    }

    public final Slot setSlotByName(final String two) {
        return this.slot.setSlotByName(two);
    }

    public final Integer getKindId() {
        return this.slot.getKindId();
    }

    public final Slot setSlotTwo(final Integer kindId) {
        return this.slot.setSlotTwo(kindId);
    }

    public final Integer getCount() {
        return this.slot.getCount();
    }

    public final Slot setSlotThree(final Integer time) {
        return this.slot.setSlotThree(time);
    }

    public final String getLabel() {
        return this.slot.getLabel();
    }

    public final Slot setSlotFour(final Integer label) {
        return this.slot.setSlotFour(label);
    }

    public final Integer getTime() {
        return this.slot.getTime();
    }

    public final Slot setSlotFive(final Integer count) {
        return this.slot.setSlotFive(count);
    }

    public final Integer getRank() {
        return this.slot.getRank();
    }

    public final Slot setSlotSix(final Integer seven) {
        return this.slot.setSlotSix(seven);
    }

    public final Integer getStrength() {
        return this.slot.getStrength();
    }

    public final Slot setSlotSeven(final Integer strength) {
        return this.slot.setSlotSeven(strength);
    }

    public final Integer getOrder() {
        return this.slot.getOrder();
    }

    public final Slot setSlotEight(final Integer e) {
        return this.slot.setSlotEight(e);
    }
    
    public final Integer getTotal() {
        return this.slot.getTotal();
    }

    public final Integer getSize() {
        return this.slot.getSize();
    }

    public final int getValue() {
        return this.slot.getValue();
    }

    public final String getDateText() {
        String date = "";
        try {
            date = DateUtil.slashDateFormat.format(new Date(this.slot.getRank().intValue() * 1000L));
        } catch (Exception e) {
        }
        return date;
    }

    public final int getDateValue() {
        return DateUtil.ageInYears(this.getDateText());
    }

    public final Integer getLimit() {
        return this.slot.getLimit();
    }

    public final boolean isAboveThousand() {
        return this.slot.getCount().intValue() > 1000;
    }

    public final boolean hasPositive() {
        return this.slot.getSize().intValue() > 0;
    }

    public final boolean hasPositiveLimit() {
        return this.slot.getLimit().intValue() > 0;
    }

    public final boolean isNotSpecialKind() {
        int id = this.slot.getKindId().intValue();
        return !CacheManager.buffCache.contains(id) && GameState.session.getUserId() != this.slot.getKindId().intValue();
    }

    public final boolean isSpecialKind() {
        return CacheManager.buffCache.contains(this.slot.getKindId());
    }

    public final String getTargetName() {
        RankedTitle title = CacheManager.petCache.getByLimit(this.slot.getLimit()
                .intValue());
        String name = "";
        if (title != null && title.getTitle()!=null) {
            name = title.getTitle();
        }
        return name;
    }

    public final ItemInfo3 getRewardInfo() {
        final int id = (this.slot.getRewardId() < 0) ? 0 : this.slot.getRewardId();
        return CacheManager.giftCache.getInfo(Integer.valueOf(id)
                .intValue());
    }

    public final boolean canReward() {
        return this.getRewardInfo().getType() > 0;
    }

    @Override
    public int compareTo(Object another) {
        return this.slot.getTotal().intValue()
                - ((ArmyRecord) another).slot.getTotal().intValue();
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof ArmyRecord) {
            return this.slot.getKindId().equals(((ArmyRecord) object).slot.getKindId());
        }
        return false;
    }
}
