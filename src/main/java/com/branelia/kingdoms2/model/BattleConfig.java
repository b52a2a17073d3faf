/*
 * Holds one row of battle configuration that CampaignStage.createBattleInfo reads from
 * campaignHeroLoader and turns into a Garrison. A row has up to three reward groups, each an id,
 * count and type, plus up to three drop ids, a terrain id, a group id and a round limit. The class
 * is a plain mutable holder with no checks, so zero or negative values pass through unchanged and
 * the reader decides what they mean.
 */
package com.branelia.kingdoms2.model;

public final class BattleConfig {

    private int id;
    private int entryId;
    /**
     * Passed with the propHeroTable row's type to heroTypeTable.findType to pick the garrison
     * condition, and also copied onto the garrison.
     */
    private int groupId;
    /**
     * createBattleInfo adds a Building2 only for a drop id above 0, so 0 marks an empty slot.
     */
    private int dropId1, dropId2, dropId3;
    /**
     * Each id pairs by number with its rewardNCount and rewardNType; an id of 0 or less makes
     * createBattleInfo skip the whole group, so its count and type are then ignored.
     */
    private int reward1Id, reward2Id, reward3Id;
    /**
     * Key into heroQualityTable; the row found becomes the garrison quality.
     */
    private int terrainId;
    /**
     * Copied unchanged to the garrison by createBattleInfo.
     */
    private int maxRounds;

    private int reward1Count, reward2Count, reward3Count;
    private int reward1Type, reward2Type, reward3Type;

    /**
     * The accessor names and field names are crossed: getEntryId/setEntryId use the id field, and
     * getId/setId use the entryId field. createBattleInfo reads getEntryId() as the propHeroTable key
     * and stores it as the entry id.
     */
    public int getEntryId() {
        return this.id;
    }

    public void setEntryId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.entryId;
    }

    public void setId(int id) {
        this.entryId = id;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int dispatchCountId) {
        this.groupId = dispatchCountId;
    }

    public int getReward1Count() {
        return this.reward1Count;
    }

    public void setReward1Count(int reward1Count) {
        this.reward1Count = reward1Count;
    }

    public int getReward2Count() {
        return this.reward2Count;
    }

    public void setReward2Count(int reward2Count) {
        this.reward2Count = reward2Count;
    }

    public int getReward3Count() {
        return this.reward3Count;
    }

    public void setReward3Count(int reward3Count) {
        this.reward3Count = reward3Count;
    }

    public int getMaxRounds() {
        return this.maxRounds;
    }

    public void setMaxRounds(int maxRounds) {
        this.maxRounds = maxRounds;
    }

    public int getReward1Type() {
        return this.reward1Type;
    }

    public void setReward1Type(int reward1Type) {
        this.reward1Type = reward1Type;
    }

    public int getReward2Type() {
        return this.reward2Type;
    }

    public void setReward2Type(int reward2Type) {
        this.reward2Type = reward2Type;
    }

    public int getReward3Type() {
        return this.reward3Type;
    }

    public void setReward3Type(int reward3Type) {
        this.reward3Type = reward3Type;
    }

    public int getDropId1() {
        return this.dropId1;
    }

    public void setDropId1(int dropId1) {
        this.dropId1 = dropId1;
    }

    public int getDropId2() {
        return this.dropId2;
    }

    public void setDropId2(int dropId2) {
        this.dropId2 = dropId2;
    }

    public int getDropId3() {
        return this.dropId3;
    }

    public void setDropId3(int dropId3) {
        this.dropId3 = dropId3;
    }

    public int getReward1Id() {
        return this.reward1Id;
    }

    public void setReward1Id(int reward1Id) {
        this.reward1Id = reward1Id;
    }

    public int getReward2Id() {
        return this.reward2Id;
    }

    public void setReward2Id(int reward2Id) {
        this.reward2Id = reward2Id;
    }

    public int getReward3Id() {
        return this.reward3Id;
    }

    public void setReward3Id(int reward3Id) {
        this.reward3Id = reward3Id;
    }

    public int getTerrainId() {
        return this.terrainId;
    }

    public void setTerrainId(int terrainId) {
        this.terrainId = terrainId;
    }
}
