/*
 * Groups an optional head CityState with a list of further CityState items, built from a
 * SummaryList message. fromMessage returns null for a null message; otherwise it always gives the
 * loadout a list, empty when the message has no items. The head stays null when the message has no
 * summary. getItems and getCount treat a missing list as empty.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.SummaryList;

import java.util.ArrayList;
import java.util.List;

public final class Loadout {
    private CityState head;
    private List items;

    public static Loadout fromMessage(SummaryList message) throws GameException {
        Object result;
        if (message == null) {
            result = null;
        } else {
            Loadout loadout = new Loadout();
            if (message.hasSummary()) {
                loadout.head = CityState.fromProto(message.getSummary());
            }

            // The result variable holds the item list first and is reassigned to the loadout once
            // the list is stored.
            result = new ArrayList();
            if (message.hasItems()) {
                int index = 0;

                while (true) {
                    // Items are converted in message order, so index i here matches getItem(i) in
                    // the message.
                    if (index >= message.getItemCount()) {
                        break;
                    }

                    ((List) result).add(CityState.fromProto(message.getItem(index)));
                    ++index;
                }
            }

            loadout.items = (List) result;
            result = loadout;
        }

        return (Loadout) result;
    }

    public CityState getHead() {
        return this.head;
    }

    public void setHead(CityState head) {
        this.head = head;
    }

    public List getItems() {
        Object list;
        // When items is null this returns a new empty list on each call, so anything added to it
        // is not kept. Loadouts from fromMessage always have a list.
        if (this.items == null) {
            list = new ArrayList();
        } else {
            list = this.items;
        }

        return (List) list;
    }

    /**
     * Returns a fresh list with the head first whenever one is set, followed by the items;
     * changing it leaves this loadout untouched.
     */
    public List getAllItems() {
        ArrayList all = new ArrayList();
        if (this.head != null) {
            all.add(this.head);
        }

        if (this.items != null) {
            all.addAll(this.items);
        }

        return all;
    }

    /**
     * Counts only the items, not the head, so a loadout with a head and two items gives 2.
     */
    public int getCount() {
        Object list;
        if (this.items == null) {
            list = new ArrayList();
        } else {
            list = this.items;
        }

        return ((List) list).size();
    }
}
