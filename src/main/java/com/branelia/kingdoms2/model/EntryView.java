/*
 * Presents one Army2 entry and an optional ItemList reward as display strings and numbers,
 * substituting "" or 0 whenever the data a getter needs is missing. Name and description need both
 * objects, because the reward's offset selects which of the entry's items is shown. Title, icon,
 * level, power and subtitle read only the entry, and the reward text reads only the reward. Two
 * views are equal when both wrap entries with the same army id.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.NumberFormats;
import com.branelia.kingdoms2.proto.BuildingItem;
import com.branelia.kingdoms2.proto.ItemList;

import java.util.Iterator;
import java.util.List;

public final class EntryView {
    /**
     * Null until setEntry, and while it is null every getter that reads it returns "" or 0.
     */
    private Army2 entry;
    /**
     * Supplies the offset for getName and getDescription and the item list for getRewardText.
     */
    private ItemList reward;

    public Army2 getEntry() {
        return this.entry;
    }

    public void setEntry(Army2 entry) {
        this.entry = entry;
    }

    public void setReward(ItemList reward) {
        this.reward = reward;
    }

    public String getName() {
        String name;
        if (this.entry != null && this.reward != null) {
            // The reward offset picks the entry's scale, whose description is its icon (as
            // Army2.getIconName reads it) and whose name getDescription gives. It needs both the
            // entry and the reward.
            name = this.entry.getItemDescription(this.reward.getOffset().intValue());
        } else {
            name = "";
        }

        return name;
    }

    public String getDescription() {
        String description;
        if (this.entry != null && this.reward != null) {
            // Uses the same offset lookup as getName with the roles swapped, so here the offset
            // goes to getItemName.
            description = this.entry.getItemName(this.reward.getOffset().intValue());
        } else {
            description = "";
        }

        return description;
    }

    public String getTitle() {
        String title;
        if (this.entry == null) {
            title = "";
        } else {
            title = this.entry.getReinforceTitle();
        }

        return title;
    }

    public String getIcon() {
        String icon;
        // Owner info is checked for null before its label is read, so an entry without an owner
        // yields "".
        if (this.entry != null && this.entry.getOwnerInfo() != null) {
            icon = this.entry.getOwnerInfo().getLabel();
        } else {
            icon = "";
        }

        return icon;
    }

    @Override
    public boolean equals(Object other) {
        boolean same = true;
        // The same reference counts as equal at once, even when its entry is null.
        if (this != other) {
            if (other == null) {
                same = false;
            } else if (this.getClass() != other.getClass()) {
                same = false;
            } else {
                EntryView view = (EntryView) other;
                // Only the army id is compared and the reward is ignored. A view whose entry is
                // null equals nothing but itself, so two separate views without entries are
                // unequal.
                if (this.entry != null && view.entry != null) {
                    if (this.entry.getArmyId() != view.entry.getArmyId()) {
                        same = false;
                    }
                } else {
                    same = false;
                }
            }
        }

        return same;
    }

    public int getLevel() {
        int level;
        if (this.entry == null) {
            level = 0;
        } else {
            // getLevel returns the troop count and getPower the entry's general count. The names
            // are crossed, so callers depend on this mapping.
            level = this.entry.getTroopCount();
        }

        return level;
    }

    public int getPower() {
        int power;
        if (this.entry == null) {
            power = 0;
        } else {
            power = this.entry.getBonus();
        }

        return power;
    }

    public String getSubtitle() {
        String subtitle;
        if (this.entry == null) {
            subtitle = "";
        } else {
            subtitle = this.entry.getBattleStateKey();
        }

        return subtitle;
    }

    public String getRewardText() {
        String text;
        if (this.reward == null) {
            text = "";
        } else {
            // The raw list is read as BuildingItem elements, one cast per element.
            List items = this.reward.getItems();
            StringBuilder builder = new StringBuilder();

            BuildingItem item;
            // Each item adds "#", the attribute key for its id and "#", then its formatted count
            // and a space, so every piece ends with a space, the last one included. The loop body
            // only fetches the next item, and the append runs in the for-update clause after it.
            // An empty item list gives "".
            for (Iterator iterator = items.iterator(); iterator.hasNext(); builder.append("#" + RewardBundle.attrKey(item.getId().intValue()) + "#").append(NumberFormats.formatTenThousands(item.getCount().intValue()) + " ")) {
                item = (BuildingItem) iterator.next();
            }

            text = builder.toString();
        }

        return text;
    }
}
