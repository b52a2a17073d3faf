package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

/**
 * Event type codes; the number is the wire value a reported event carries as its level.
 */
public enum EventType implements EnumLite {
    EVENT_TROOP_STARVATION(1);

    public final int number;

    public final int getNumber() {
        return number;
    }

    private EventType(int number) {
        this.number = number;
    }
}
