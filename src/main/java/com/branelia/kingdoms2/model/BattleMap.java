/*
 * Holds a battle's settings as plain int fields plus one image name and one flag. Each value is
 * written through its setter and read back unchanged by its getter, with no range checks, so zero,
 * negative and overflowing values are stored as given. The one derived value is the map image,
 * where getMapImage substitutes a default file name when nothing usable was stored. Fields keep
 * Java defaults (0, false, null) until set, and nothing here ties one field to another, so setters
 * may be called in any order.
 */
package com.branelia.kingdoms2.model;

public final class BattleMap {
    private int armyCount;
    private int attackPower;
    private int bonus;
    private int cooldown;
    private int defense;
    private int fleeThreshold;
    private int goldPerTurn;
    private int hitPoints;
    private int height;
    /**
     * Write-only here: there is a setter but no getter.
     */
    private boolean finished;
    private int luck;
    /**
     * May hold null or an empty string; getMapImage, not this field, decides what callers see.
     */
    private String mapImage;
    private int maxUnits;
    /**
     * Width and height are set separately, and neither is checked for being positive.
     */
    private int mapWidth;
    private int moveSpeed;
    private int morale;
    private int range;
    private int reward;
    private int rowCount;
    private int scoreLimit;
    private int slots;
    private int spawnDelay;
    private int tickRate;
    private int tileSize;
    private int timeout;
    private int turnLimit;

    public int getMapWidth() {
        return this.mapWidth;
    }

    public void setMapWidth(int mapWidth) {
        this.mapWidth = mapWidth;
    }

    /**
     * Stores the name exactly as given, null and "" included; the fallback happens only when the
     * name is read.
     */
    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getTurnLimit() {
        return this.turnLimit;
    }

    public void setTurnLimit(int turnLimit) {
        this.turnLimit = turnLimit;
    }

    public int getMaxUnits() {
        return this.maxUnits;
    }

    public void setMaxUnits(int maxUnits) {
        this.maxUnits = maxUnits;
    }

    public int getArmyCount() {
        return this.armyCount;
    }

    public void setArmyCount(int armyCount) {
        this.armyCount = armyCount;
    }

    public int getScoreLimit() {
        return this.scoreLimit;
    }

    public void setScoreLimit(int scoreLimit) {
        this.scoreLimit = scoreLimit;
    }

    public int getSpawnDelay() {
        return this.spawnDelay;
    }

    public void setSpawnDelay(int spawnDelay) {
        this.spawnDelay = spawnDelay;
    }

    public int getMoveSpeed() {
        return this.moveSpeed;
    }

    public void setMoveSpeed(int moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public int getReward() {
        return this.reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getCooldown() {
        return this.cooldown;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    public int getHitPoints() {
        return this.hitPoints;
    }

    public void setHitPoints(int hitPoints) {
        this.hitPoints = hitPoints;
    }

    public int getDefense() {
        return this.defense;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public String getMapImage() {
        // Null and "" both fall back to "battle_map.jpg", while a blank name such as " " is not
        // empty and comes back as is. Example: after setMapImage(null) this returns
        // "battle_map.jpg", and after setMapImage("siege.png") it returns "siege.png". The null
        // test comes first so equals is never called on null, and the stored field itself is left
        // unchanged.
        return this.mapImage != null && !this.mapImage.equals("") ? this.mapImage : "battle_map.jpg";
    }

    /**
     * The seventh column: how many bosses a battle of this mode fields, fixed ones included.
     */
    public int getTileSize() {
        return this.tileSize;
    }

    public void setTileSize(int tileSize) {
        this.tileSize = tileSize;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Reads the value from setHeight further down. The getters and setters for height, range,
     * rowCount, tickRate, slots, bonus and fleeThreshold are not placed next to each other, so
     * find both halves before changing one of these fields.
     */
    public int getHeight() {
        return this.height;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getTickRate() {
        return this.tickRate;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getSlots() {
        return this.slots;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBonus() {
        return this.bonus;
    }

    public void setTickRate(int tickRate) {
        this.tickRate = tickRate;
    }

    public int getFleeThreshold() {
        return this.fleeThreshold;
    }

    public void setSlots(int slots) {
        this.slots = slots;
    }

    public int getRange() {
        return this.range;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public void setFleeThreshold(int fleeThreshold) {
        this.fleeThreshold = fleeThreshold;
    }

    public int getGoldPerTurn() {
        return this.goldPerTurn;
    }

    public void setGoldPerTurn(int goldPerTurn) {
        this.goldPerTurn = goldPerTurn;
    }

    public int getAttackPower() {
        return this.attackPower;
    }

    public void setAttackPower(int attackPower) {
        this.attackPower = attackPower;
    }

    public int getMorale() {
        return this.morale;
    }

    public void setMorale(int morale) {
        this.morale = morale;
    }

    public int getLuck() {
        return this.luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }
}
