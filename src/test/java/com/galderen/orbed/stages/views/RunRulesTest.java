/*
 * Checks the scoring rules in GameData directly, with no simulated play: the orb counts where
 * levels rise and the fall speed each level sets. It also covers the life lost per passing orb and
 * won back per ten orbs, the achievements unlocked from saved stats, and the odds of each orb type
 * and row size. Each test resets a GameData and calls scoreOrb, loseLife, collectOrb and the
 * random draws in a fixed order. Lives are read through the HUD and unlocks through the game
 * services fake.
 */
package com.galderen.orbed.stages.views;

import static com.galderen.orbed.model.GameModel.OrbsType.BLAST;
import static com.galderen.orbed.model.GameModel.OrbsType.NORMAL;
import static com.galderen.orbed.model.GameModel.OrbsType.SLOW_MOTION;
import static com.galderen.orbed.model.GameModel.OrbsType.SPEED;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.MathUtils;
import com.galderen.orbed.R;
import com.galderen.orbed.model.GameData;
import com.galderen.orbed.model.GameModel.OrbsType;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.screens.MainScreen.GameState;
import com.galderen.orbed.settings.GameSettings;
import com.galderen.orbed.settings.PrefsStore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules a run rests on: levels, lives, achievements, orb odds. */
public class RunRulesTest extends ViewTestCase {

    @Test
    public void levelsRiseAtTheirThresholdsWithTheirSpeedsAndScaleWithTheMultiplier() {
        menu();
        GameData data = registry().gameData;
        data.reset();
        assertEquals(0.075f, data.getFallSpeed(), 0);
        List<Integer> ticks = new ArrayList<>();
        List<Float> speeds = new ArrayList<>();
        for (int tick = 1; tick <= 1500; tick++) {
            // scoreOrb returns true on the orb that raises the level, so ticks records each
            // threshold as a count of orbs.
            if (data.scoreOrb()) {
                ticks.add(tick);
                speeds.add(data.getFallSpeed());
            }
        }
        assertEquals(Arrays.asList(50, 140, 235, 360, 485, 615, 825, 1015, 1270), ticks);
        assertEquals(Arrays.asList(0.078f, 0.081f, 0.084f, 0.087f, 0.09f, 0.093f, 0.096f, 0.1f, 0.11f), speeds);

        // Six blue upgrades set a score multiplier of 1.5; PlayerModel and GameData are rebuilt so
        // the new setting is read.
        GameSettings.getInstance().setBlueOrbsUpgrades(6);
        registry().playerModel = new PlayerModel();
        data = new GameData(data.getHud());
        data.reset();
        int tick = 1;
        while (!data.scoreOrb()) {
            tick++;
        }
        // The level still rises on the 50th orb while the score reads 75, that is 50 × 1.5, so
        // thresholds count orbs, not points.
        assertEquals(50, tick);
        assertEquals(75f, data.getScore(), 0);
    }

    @Test
    public void livesGoAtEachPassComeBackEveryTenOrbsUpToTheMaximumAndTheLastEndsTheRun() {
        menu();
        GameData data = registry().gameData;
        data.reset();
        data.loseLife();
        data.loseLife();
        // Starting from 8 lives, nine orbs are one short of the ten that give a life back.
        scoreOrbs(data, 9);
        assertEquals("8", lives());
        data.loseLife();
        // The nine orbs before the loss no longer count: 9 + 9 leave 7 lives, and the tenth orb
        // after the loss gives the eighth back.
        scoreOrbs(data, 9);
        assertEquals("a loss restarts the count", "7", lives());
        scoreOrbs(data, 1);
        assertEquals("8", lives());
        scoreOrbs(data, 40);
        // Forty orbs would give four lives, but only two fit below the maximum of ten.
        assertEquals("10", lives());
        for (int i = 0; i < 9; i++) {
            data.loseLife();
        }
        assertEquals("1", lives());
        // Losing lives down to one does not touch the screen, still at the menu; the tenth loss is
        // the one that sets GAME_OVER.
        assertEquals(GameState.MENU, registry().mainScreen.getState());
        data.loseLife();
        assertEquals(GameState.GAME_OVER, registry().mainScreen.getState());
    }

    @Test
    public void achievementsUnlockAtTheirThresholds() {
        menu();
        registry().platformAccount.signIn();
        // Stats are preset before this GameData is built, so this run's collections add to them.
        PrefsStore.getInstance().putInt("purple_stats", 99);
        PrefsStore.getInstance().putInt("green_stats", 98);
        PrefsStore.getInstance().putInt("red_stats", 499);
        PrefsStore.getInstance().putInt("blue_stats", 9998);
        GameData data = new GameData(registry().gameData.getHud());
        data.reset();
        for (int i = 0; i < 30; i++) {
            data.collectOrb(SLOW_MOTION);
        }
        data.collectOrb(BLAST);
        data.collectOrb(SPEED);
        data.collectOrb(NORMAL);
        for (int i = 0; i < 30; i++) {
            // Each lost life is won back by the ten orbs after it, thirty times over, before fifty
            // more orbs and ten losses.
            data.loseLife();
            scoreOrbs(data, 10);
        }
        scoreOrbs(data, 50);
        for (int i = 0; i < 10; i++) {
            data.loseLife();
        }
        Set<String> expected = new HashSet<>();
        for (int id : new int[]{R.string.achievement_time_keeper_i, R.string.achievement_temporal_shift_i,
                R.string.achievement_time_warp_i, R.string.achievement_time_warp_ii,
                R.string.achievement_apprentice_collector, R.string.achievement_immortality_i,
                R.string.achievement_lined_up_i}) {
            expected.add(host.activity.getString(id));
        }
        List<String> unlocked = host.activity.getGameHelper().getApiClient().getUnlockedAchievements();
        assertEquals(expected, new HashSet<>(unlocked));
        // The set comparison ignores repeats; the size check fails if an achievement is unlocked
        // more than once.
        assertEquals(expected.size(), unlocked.size());
    }

    @Test
    public void orbTypesAndRowSizesFollowTheLevel() {
        menu();
        GameData data = registry().gameData;
        data.reset();
        MathUtils.random.setSeed(1);
        // At level 1 the five shares sum to 1; at the last level the four rarer types come ten
        // times as often.
        assertOdds(data, 0.965, 0.0045, 0.0045, 0.016, 0.01);
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4)), rowSizes(data));
        scoreOrbs(data, 360);
        assertEquals("level 5", new HashSet<>(Arrays.asList(2, 3, 4)), rowSizes(data));
        scoreOrbs(data, 615 - 360);
        assertEquals("level 7", new HashSet<>(Arrays.asList(3, 4)), rowSizes(data));
        // Adding 1270 − 615 orbs brings the total to 1270, the ninth threshold seen above.
        scoreOrbs(data, 1270 - 615);
        assertOdds(data, 0.65, 0.045, 0.045, 0.16, 0.1);
    }

    private static void scoreOrbs(GameData data, int count) {
        for (int i = 0; i < count; i++) {
            data.scoreOrb();
        }
    }

    /** The share of each type (in OrbsType order) over many draws. */
    private static void assertOdds(GameData data, double... odds) {
        int draws = 100000;
        int[] counts = new int[OrbsType.values().length];
        for (int i = 0; i < draws; i++) {
            counts[data.randomOrbType().ordinal()]++;
        }
        for (OrbsType type : OrbsType.values()) {
            // Over 100000 draws each share must be within 0.004 of the expected one.
            assertEquals(type.name(), odds[type.ordinal()], counts[type.ordinal()] / (double) draws, 0.004);
        }
    }

    private static Set<Integer> rowSizes(GameData data) {
        Set<Integer> sizes = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            // The set keeps each distinct size seen in 500 draws.
            sizes.add(data.randomSpawnCount());
        }
        return sizes;
    }
}
