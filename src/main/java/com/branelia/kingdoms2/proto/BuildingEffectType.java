/*
 * Lists the building effect kinds, each tied to a fixed protostuff wire number.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum BuildingEffectType implements EnumLite {
    BUILDING_EFFECT_POP_TOTAL (51),
    BUILDING_EFFECT_ARM_TOTAL (53),
    BUILDING_EFFECT_STORE_TOTAL (54),
    BUILDING_EFFECT_CELLAR_TOTAL (55),
    BUILDING_EFFECT_FIEF_TOTAL (56),
    BUILDING_EFFECT_SCALE_VALUE (57),
    BUILDING_EFFECT_SITE_TOTAL (58),
    BUILDING_EFFECT_MONEY_SPEED (71),
    BUILDING_EFFECT_FOOD_SPEED (72),
    BUILDING_EFFECT_WOOD_SPEED (73),
    BUILDING_EFFECT_BATTLE_SKILLID (101),
    BUILDING_EFFECT_ARMID (102);

    BuildingEffectType(int number) {
        this.number = number;
    }

    /**
     * The wire numbers have gaps (51, then 53 to 58, 71 to 73, 101 and 102), so they differ from
     * the ordinals. For example, BUILDING_EFFECT_ARM_TOTAL has ordinal 1 but number 53.
     */
    public final int getNumber() {
        return number;
    }

    public final int number;
}
