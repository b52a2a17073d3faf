/*
 * Builds a mission's state from a PositionUpdate, copies it into an Army2 and answers queries that
 * combine its own fields with the GameState and CacheManager caches. fromMessage maps record
 * fields by position, not by name: the record's rank becomes posX and its gems become tokens.
 * writeTo copies those values onto the army and registers it, and applyLootChange swaps the loot
 * head for a hero. getAffected and getTotalCount choose city resources or this mission's pending
 * fief items by whether the definition is beneficial.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.PositionRecord;
import com.branelia.kingdoms2.proto.PositionUpdate;

import java.util.List;

public final class MissionState {
    private long id;
    private Building info;
    private int posX;
    private int posY;
    private Loadout loot;
    private BuffDefinition kind;
    private int tokens;
    private int level;
    private int stars;
    private int progress;
    private int rank;

    public static MissionState fromMessage(PositionUpdate update) throws GameException {
        MissionState state = new MissionState();
        PositionRecord record = update.getPosition();
        // The record's time value becomes the mission id, which writeTo copies to the army id and
        // which getInfo and getAffected use as their lookup key.
        state.id = record.getTimeMillis();
        state.level = record.getLevel();
        // ids known to the city cache use the definition stored under 0
        if (CacheManager.holyFiefTable.containsFief(record.getTimeMillis())) {
            state.kind = (BuffDefinition) CacheManager.fiefPropCache.get(Integer.valueOf(0));
        } else {
            // Ids outside the city cache look up the definition by the record's count.
            state.kind = (BuffDefinition) CacheManager.fiefPropCache.get(record.getCount());
        }

        // Positions come from the record's rank and score, and writeTo passes them on as the
        // army's state and position.
        state.posX = record.getRank();
        state.posY = record.getScore();
        // Loot can be null, and writeTo and the loot getters below check for that.
        state.loot = Loadout.fromMessage(record.getExtra());
        state.stars = record.getPower();
        state.progress = record.getCoins();
        state.tokens = record.getGems();
        state.info = Building.fromData(record.getDetail());
        return state;
    }

    public long getId() {
        return this.id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void writeTo(Army2 army) throws GameException {
        // A null army is ignored, and nothing is registered.
        if (army != null) {
            army.setArmyId(this.id);
            army.setConfig(this.kind);
            army.setBuilding(this.info);
            army.setSide(this.level);
            army.setTroopCount(this.tokens);
            army.setState(this.posX);
            army.setPosition(this.posY);
            Loadout loot = this.loot;
            CityState detail;
            // Without loot the army gets a null city state and a bonus of 0.
            if (loot != null) {
                detail = loot.getHead();
            } else {
                detail = null;
            }

            army.setCityState(detail);
            loot = this.loot;
            int bonus;
            if (loot != null) {
                bonus = loot.getCount();
            } else {
                bonus = 0;
            }

            // The bonus is the number of loot items with the head excluded, so a loadout with a
            // head and 3 items sets 3.
            army.setBonus(bonus);
            army.setOwnerId(this.stars);
            // Runs only after every field has been set, so the registration sees the copied
            // values.
            CacheManager.bindPlayerToArmy(army);
        }
    }

    public void applyLootChange(Hero hero) throws GameException {
        CityState head;
        // Hero id 0 means no new head, so the current head is moved into the items and the head
        // slot is left empty.
        if (hero.getId() != 0L) {
            head = new CityState(hero.getId(), hero.getTypeId(), hero.getLevel());
        } else {
            head = null;
        }

        Loadout loot = this.loot;
        // The old head goes back into the items before it is replaced, so it is not lost. Loot
        // must not be null here. For a loadout from fromMessage, getItems returns the stored list,
        // so these changes persist.
        if (loot.getHead() != null) {
            loot.getItems().add(loot.getHead());
        }

        loot.setHead(head);
        if (head != null) {
            // The new head is taken out of the items so it is not listed twice; List.remove drops
            // only the first element equal to it. Example: head A with items [B, C] and hero B
            // give items [B, C, A], then head B, then items [C, A].
            loot.getItems().remove(head);
        }

    }

    public int getLevel() {
        return this.level;
    }

    public Building getInfo() {
        // Ignores the info field filled by fromMessage and asks GameState for the pending leader
        // under this id.
        return GameState.fiefs.getPendingLeader(this.id);
    }

    public BuffDefinition getKind() {
        return this.kind;
    }

    public List getAffected() {
        List entries;
        // Type 1 definitions read the city resources; all others read the pending items for this
        // mission id.
        if (this.kind.isBeneficial()) {
            entries = GameState.cityInfo.getResources();
        } else {
            entries = GameState.fiefs.getPendingItems(this.id);
        }

        return entries;
    }

    public int getPosX() {
        return this.posX;
    }

    public int getPosY() {
        return this.posY;
    }

    public int getProgress() {
        return this.progress;
    }

    public Loadout getLoot() {
        return this.loot;
    }

    public int getTotalCount() {
        List entries;
        if (this.kind.isBeneficial()) {
            entries = GameState.cityInfo.getResources();
        } else {
            entries = GameState.fiefs.getPendingItems(this.id);
        }

        int total = 0;
        // A null list counts as 0; otherwise the entry counts are summed, so entries of 5 and 7
        // give 12.
        if (entries != null) {
            for (ArmyEntry entry : (List<ArmyEntry>) entries) {
                total = entry.getCount() + total;
            }
        }

        return total;
    }

    public CityState getLootItem() {
        Loadout loot = this.loot;
        CityState item;
        if (loot != null) {
            item = loot.getHead();
        } else {
            item = null;
        }

        return item;
    }

    public int getLootCount() {
        int count;
        if (this.loot != null) {
            count = this.loot.getCount();
        } else {
            count = 0;
        }

        return count;
    }

    /**
     * The time in seconds from which the mission can be started again; set locally after a fight.
     */
    public int getRank() {
        return this.rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStars() {
        return this.stars;
    }
}
