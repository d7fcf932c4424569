/*
 * Holds the player's upgrade levels, currency and life cap, read from GameSettings at construction
 * and written back by save(); addCurrency also pushes the currency alone. Upgrade costs come from
 * one shared level table. The level fields turn into gameplay values such as power-up durations
 * and the score multiplier that other models read.
 */
package com.galderen.orbed.model;

import com.badlogic.gdx.math.MathUtils;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.settings.GameSettings;

public final class PlayerModel extends BaseObject {

    public enum UpgradeType {GREEN, RED, PURPLE, BLUE, LASER, EXPLOSIVE}

    private float scoreMultiplier;
    private int greenLevel = GameSettings.getInstance().getGreenOrbUpgrades();
    private int redLevel = GameSettings.getInstance().getRedOrbsUpgrades();
    private int purpleLevel = GameSettings.getInstance().getPurpleOrbUpgrades();
    private int blueLevel = GameSettings.getInstance().getBlueOrbsUpgrades();
    private int laserLevel = GameSettings.getInstance().getLasers();
    private int explosiveLevel = GameSettings.getInstance().getExplosives();
    private int currency = GameSettings.getInstance().getCurrency();
    private int maxLives = GameSettings.getInstance().getMaxLives();

    public PlayerModel() {
        // some defaults
        if (maxLives == 0) {
            maxLives = 10;
        } else if (maxLives > 25) {
            maxLives = 2;
        }
    }

    private void spendCurrency(int amount) {
        // Clamps at 0, though upgrade() calls this only after checking the balance.
        currency -= amount;
        if (currency < 0) {
            currency = 0;
        }
    }

    /**
     * Cost of the next step from the player's current level; for example, a red level of 3 costs
     * 9500.
     */
    public int getUpgradeCost(UpgradeType type) {
        int result = 0;
        switch (type) {
            case GREEN:
                result = costForLevel(greenLevel);
                break;
            case RED:
                result = costForLevel(redLevel);
                break;
            case PURPLE:
                result = costForLevel(purpleLevel);
                break;
            case BLUE:
                result = costForLevel(blueLevel);
                break;
            case LASER:
                result = costForLevel(laserLevel);
                break;
            case EXPLOSIVE:
                result = costForLevel(explosiveLevel);
                break;
        }
        return result;
    }

    /**
     * Only GREEN, RED and PURPLE have caps (3, 4 and 6, the same as in upgrade()); the other types
     * never report maxed.
     */
    public boolean isMaxed(UpgradeType type) {
        switch (type) {
            case GREEN: {
                return greenLevel >= 3;
            }

            case RED: {
                return redLevel >= 4;
            }

            case PURPLE: {
                return purpleLevel >= 6;
            }

        }

        return false;
    }

    /**
     * For a capped type, returns false once the level is at the cap after the attempt, including
     * the call that reaches it: green level 2 with enough currency spends, becomes 3 and returns
     * false. Every other outcome, including too little currency, returns true, so the result does
     * not show whether anything was bought.
     */
    public boolean upgrade(UpgradeType type) {
        switch (type) {
            case GREEN:
                if (currency >= costForLevel(greenLevel)) {
                    if (greenLevel < 3) {
                        spendCurrency(costForLevel(greenLevel));
                        greenLevel++;
                    }
                }
                if (greenLevel >= 3) {
                    return false;
                }
                break;
            case RED:
                if (currency >= costForLevel(redLevel)) {
                    if (redLevel < 4) {
                        spendCurrency(costForLevel(redLevel));
                        redLevel++;

                    }
                }
                if (redLevel >= 4) {
                    return false;
                }
                break;
            case PURPLE:
                if (currency >= costForLevel(purpleLevel)) {
                    if (purpleLevel < 6) {
                        spendCurrency(costForLevel(purpleLevel));
                        purpleLevel++;
                    }
                }
                if (purpleLevel >= 6) {
                    return false;
                }
                break;
            case BLUE:
                // BLUE, LASER and EXPLOSIVE have no cap.
                if (currency >= costForLevel(blueLevel)) {
                    spendCurrency(costForLevel(blueLevel));
                    blueLevel++;
                    // Cached here, but getScoreMultiplier() recomputes it anyway.
                    scoreMultiplier = scoreMultiplierForLevel(blueLevel);
                }
                break;
            case LASER:
                if (currency >= costForLevel(laserLevel)) {
                    spendCurrency(costForLevel(laserLevel));
                    laserLevel++;
                }
                break;
            case EXPLOSIVE:
                if (currency >= costForLevel(explosiveLevel)) {
                    spendCurrency(costForLevel(explosiveLevel));
                    explosiveLevel++;
                }
                break;
        }

        return true;
    }

    /**
     * Levels 1 to 9 follow the table; any other level costs level·2500, so level 0 costs 0 and
     * level 10 costs 25000.
     */
    private static int costForLevel(int level) {
        switch (level) {
            case 1: {
                return 2500;
            }

            case 2: {
                return 7500;
            }

            case 3: {
                return 9500;
            }

            case 4: {
                return 12500;
            }

            case 5: {
                return 15000;
            }

            case 6: {
                return 17500;
            }

            case 7: {
                return 20000;
            }

            case 8: {
                return 22500;
            }

            case 9: {
                return 25000;
            }
        }

        return level * 2500;
    }

    /**
     * Adds 0.1 per level above 1, so level 3 gives 1 + 0.3 - 0.1 = 1.2. The formula would also
     * give 1.0 for level 1.
     */
    private static float scoreMultiplierForLevel(int level) {
        if (level == 1) {
            return 1.0f;
        }

        return 1 + (level * 0.1f) - 0.1f;
    }

    public float getScoreMultiplier() {
        scoreMultiplier = scoreMultiplierForLevel(blueLevel);
        return scoreMultiplier;
    }

    /**
     * Returns the same value as getScoreMultiplier() without updating the cached field.
     */
    public float computeScoreMultiplier() {
        return scoreMultiplierForLevel(blueLevel);
    }

    /**
     * Level 1 gives 10, while the formula jumps to 11 at level 2; level 0 also gives 10.
     */
    public float getExplosionsDuration() {
        if (explosiveLevel == 1) {
            return 10.0f;
        }

        return 10.0f + (explosiveLevel * 0.5f);
    }

    public float getLaserDuration() {
        if (laserLevel == 1) {
            return 10.0f;
        }

        // Same curve as the explosions duration; PowerUps uses it as the LASER duration.
        return 10.0f + (laserLevel * 0.5f);
    }

    public int getGreenLevel() {
        return greenLevel;
    }

    public float getTimeWarpDuration() {
        if (redLevel == 1) {
            return 5.0f;
        }

        // Each red level shortens the time warp by 0.5, so level 4 gives 3.0.
        return 5.0f - (redLevel * 0.5f);
    }

    public float getSlowMotionDuration() {
        // Level 1 gives 1.0, and the cap of 6 gives 4.0.
        if (purpleLevel == 1) {
            return 1.0f;
        }

        return 1.0f + (purpleLevel * 0.5f);
    }

    public int getCurrency() {
        return currency;
    }

    public void addCurrency(float amount) {
        // The compound assignment narrows to int by truncating, so 100 + 2.7 stores 102.
        currency += amount;
        GameSettings.getInstance().setCurrency(currency);
    }

    public void save() {
        GameSettings.getInstance().setGreenOrbUpgrades(greenLevel);
        GameSettings.getInstance().setRedOrbsUpgrades(redLevel);
        GameSettings.getInstance().setPurpleOrbUpgrades(purpleLevel);
        GameSettings.getInstance().setBlueOrbsUpgrades(blueLevel);
        GameSettings.getInstance().setLasers(laserLevel);
        GameSettings.getInstance().setExplosives(explosiveLevel);
        GameSettings.getInstance().setCurrency(currency);
        GameSettings.getInstance().setMaxLives(maxLives);

        GameSettings.getInstance().save();
    }

    /**
     * Raises the cap by 5 and saves every field at once.
     */
    public void addBonusLives() {
        maxLives += 5;
        save();
    }

    /**
     * Sets blueLevel so that the multiplier doubles. From level 3 (1.2): 2·1.2 - 1 = 1.4, and 1.4
     * / 0.1 = 14, giving level 15, whose multiplier is 1 + 1.5 - 0.1 = 2.4.
     */
    public void doubleScoreMultiplier() {
        float multiplier = getScoreMultiplier();
        multiplier *= 2.0f;
        multiplier -= 1;
        multiplier /= 0.1f;
        blueLevel = MathUtils.round(multiplier) + 1;
        save();
    }

    public int getMaxLives() {
        return maxLives;
    }
}
