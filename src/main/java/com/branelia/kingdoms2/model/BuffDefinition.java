/*
 * Describes one effect definition: numeric attributes, a name and icon, and a one-byte type that
 * the is-methods classify as 1 beneficial, 2 debuff and 0 neutral. getStatusType maps effect ids
 * 20 through 29 onto BuildingStatus ..._ADD_SPEED constants and gives null for every other id.
 * Every other value is stored by its setter and returned as stored.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.BuildingStatus;

public final class BuffDefinition {
    private int amount;
    private int cooldown;
    private int duration;
    /**
     * Read by getStatusType, where only values 20 to 29 map to a status.
     */
    private int effectId;
    private int flags;
    private String iconName;
    private int level;
    private String name;
    private int range;
    private int stackLimit;
    /**
     * Classification code read by isBeneficial, isDebuff and isNeutral; a value outside 0, 1 and 2
     * leaves all three false.
     */
    private byte type;

    public int getLevel() {
        return this.level;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getType() {
        return this.type;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getName() {
        return this.name;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getEffectId() {
        return this.effectId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getIconName() {
        return this.iconName;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    /**
     * The building group a fief of this kind builds (its production building).
     */
    public int getAmount() {
        return this.amount;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setStackLimit(int stackLimit) {
        this.stackLimit = stackLimit;
    }

    public int getCooldown() {
        return this.cooldown;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getRange() {
        return this.range;
    }

    public int getFlags() {
        return this.flags;
    }

    public boolean isBeneficial() {
        // Only type 1 counts here. MissionState.getAffected and getTotalCount use this test to
        // choose between city resources and the mission's pending fief items.
        if (this.type == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDebuff() {
        if (this.type == 2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNeutral() {
        if (this.type == 0) {
            return true;
        } else {
            return false;
        }
    }

    public BuildingStatus getStatusType() {
        BuildingStatus status;
        // Each id from 20 to 29 picks one resource in order: 20 money, 21 food, 22 wood, then 23
        // to 29 for material slots 0 to 6. So id 25 gives MATERIAL2.
        switch (this.effectId) {
            case 20:
                status = BuildingStatus.BUILDING_STATUS_MONEY_ADD_SPEED;
                break;
            case 21:
                status = BuildingStatus.BUILDING_STATUS_FOOD_ADD_SPEED;
                break;
            case 22:
                status = BuildingStatus.BUILDING_STATUS_WOOD_ADD_SPEED;
                break;
            case 23:
                status = BuildingStatus.BUILDING_STATUS_MATERIAL0_ADD_SPEED;
                break;
            case 24:
                status = BuildingStatus.BUILDING_STATUS_MATERIAL1_ADD_SPEED;
                break;
            case 25:
                status = BuildingStatus.BUILDING_STATUS_MATERIAL2_ADD_SPEED;
                break;
            case 26:
                status = BuildingStatus.BUILDING_STATUS_MATERIAL3_ADD_SPEED;
                break;
            case 27:
                status = BuildingStatus.BUILDING_STATUS_MATERIAL4_ADD_SPEED;
                break;
            case 28:
                status = BuildingStatus.BUILDING_STATUS_MATERIAL5_ADD_SPEED;
                break;
            case 29:
                status = BuildingStatus.BUILDING_STATUS_MATERIAL6_ADD_SPEED;
                break;
            default:
                // Any other id, 0 and 30 included, yields null rather than an exception, so
                // callers must handle null.
                status = null;
        }

        return status;
    }
}
