/*
 * Names four troop roles, attacking and defending main force and reinforcement, with protostuff
 * wire numbers 1 to 4 returned by getNumber.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum TroopRole implements EnumLite {

    TROOP_ROLE_ATTACK_MAIN_FORCE(1),
    TROOP_ROLE_ATTACE_REINFORCE(2),
    TROOP_ROLE_DEFEND_MAIN_FORCE(3),
    TROOP_ROLE_DEFEND_REINFORCE(4);

    public final int number;

    private TroopRole(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

}
