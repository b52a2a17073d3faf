/*
 * Lists tray notification kinds with protostuff wire numbers 1 through 12 in declaration order;
 * getNumber yields the wire value, e.g. TRAY_NOTIFY_POKE gives 3.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum TrayNotifyType implements EnumLite {

    TRAY_NOTIFY_FARM(1),
    TRAY_NOTIFY_FRIEND_ADD(2),
    TRAY_NOTIFY_POKE(3),
    TRAY_NOTIFY_MEET(4),
    TRAY_NOTIFY_MESSAGE(5),
    TRAY_NOTIFY_GM_MESSAGE(6),
    TRAY_NOTIFY_BATTLE_INFO(7),
    TRAY_NOTIFY_ROBOT_MONEY_ABSENCE(8),
    TRAY_NOTIFY_ROBOT_BAG_FULL(9),
    TRAY_NOTIFY_ROBOT_FARM_ABSENCE(10),
    TRAY_NOTIFY_GM_MESSAGE_1(11),
    TRAY_NOTIFY_GM_MESSAGE_2(12);

    public final int number;

    private TrayNotifyType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

}
