/*
 * Drives the mission and power-up flow through a launched game: a seeded run brings up a mission,
 * and the tests feed it orbs of chosen types. Progress is read back from the mission panel's text.
 * counts and fullRow are read-only probes over the shared host and HUD, called between stretches
 * of simulated play. Seeding MathUtils.random before launch fixes which mission and which rows
 * appear, so the asserted power-ups and rows depend on that order of calls.
 */
package com.galderen.orbed.stages.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.galderen.orbed.effects.orbs.AnimatedOrb;
import com.galderen.orbed.effects.orbs.TypedOrb;
import com.galderen.orbed.missions.Mission;
import com.galderen.orbed.missions.MissionManager;
import com.galderen.orbed.model.GameModel;
import com.galderen.orbed.model.PowerUps;
import com.galderen.orbed.model.PowerUps.PowerUp;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.stages.widgets.IconLabel;
import com.galderen.orbed.stages.widgets.MissionPanel;

import org.junit.Test;

import java.util.Arrays;
import java.util.EnumSet;

public class MissionsTest extends ViewTestCase {

    /** The three counts still needed and the seconds left, as the panel shows them. */
    private static int[] counts(MissionPanel panel) {
        // The panel text is its labels joined by "|" with a trailing one, and String.split drops
        // the empty last piece, so "3|5|2|44|" gives 3, 5, 2 and 44, the seconds last.
        String[] parts = texts(panel).split("\\|");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3])};
    }

    /** Lets frames pass until a row with two orbs or more is on screen; returns its orbs. */
    private Array<TypedOrb> fullRow() {
        for (int frame = 0; frame < 200; frame++) {
            for (TypedOrb first : orbsOnScreen()) {
                Array<TypedOrb> row = new Array<>();
                for (TypedOrb orb : orbsOnScreen()) {
                    // Exact float equality groups orbs standing at the very same height, as the
                    // orbs of one spawned row do.
                    if (orb.getY() == first.getY()) {
                        row.add(orb);
                    }
                }
                // A lone orb is not a row; if no pair appears within 200 frames the helper fails
                // the test rather than return a short row.
                if (row.size > 1) {
                    return row;
                }
            }
            host.frames(1);
        }
        throw new AssertionError("no row of two orbs came on screen");
    }

    @Test
    public void aMissionDuringTheRunGivesItsPowerUp() {
        // Seed 1 makes the first mission one that rewards the laser, which the asserts below rely
        // on.
        MathUtils.random.setSeed(1);
        putPref("show_tutorial", false);
        MainScreen screen = launch();
        startRun();
        assertEquals(MainScreen.GameState.RUNNING, screen.getState());
        Mission mission = registry().missionManager.getMission();
        assertEquals(PowerUp.LASER, mission.mPowerUp);
        PowerUps powerUps = registry().gameModel.getPowerUps();
        MissionPanel panel = find(hud().getRoot(), MissionPanel.class, p -> true);

        // A minute into the run the mission starts: its panel slides in with the three orb
        // types, the counts still needed and the seconds left.
        playUntil(panel::hasActions, orb -> { }, 70000);
        // The cast binds before the minus, so a mission time of 45 reads 44: the countdown has
        // already dropped a whole second by the time the panel moves.
        assertEquals(mission.mOrb1 + "|" + mission.mOrb2 + "|" + mission.mOrb3 + "|" + ((int) mission.mTime - 1) + "|",
                texts(panel));
        Array<IconLabel> icons = new Array<>();
        // Returning false keeps find searching, so every IconLabel in the panel is gathered in
        // tree order and the first three are the orb icons.
        find(panel, IconLabel.class, icon -> { icons.add(icon); return false; });
        assertEquals(Color.WHITE, icons.get(0).getIcon().getColor());
        assertEquals(AnimatedOrb.MAGENTA, icons.get(1).getIcon().getColor());
        assertEquals(Color.RED, icons.get(2).getIcon().getColor());

        // Tapping a needed orb counts it down; all three done completes the mission.
        playUntil(() -> counts(panel)[0] < mission.mOrb1, orb -> orb.setType(mission.mOrbType1), 1000);
        assertEquals(mission.mOrb1 - 1, counts(panel)[0]);
        // Each orb handed over gets the first type whose count is still above zero, so the three
        // counts are worked off in order until the laser turns on.
        playUntil(() -> powerUps.getActivePowerUp() == PowerUp.LASER, orb -> {
            int[] left = counts(panel);
            orb.setType(left[0] > 0 ? mission.mOrbType1 : left[1] > 0 ? mission.mOrbType2 : mission.mOrbType3);
        }, 10000);
        // The HUD shows the power-up's name over its whole seconds left.
        assertTrue(shows(hud().getRoot(), "Laser\n9"));
        host.run(500);
        assertEquals(1280, panel.getY(), 0.01f);

        // Under the laser, dragging across a row hits every orb the finger passes.
        Array<TypedOrb> row = fullRow();
        float y = screenPoint(row.first()).y;
        // The drag runs from x 150 to 540 in three steps at the height of the row, crossing every
        // orb in it.
        host.drag(150, y, 540, y, 3);
        for (TypedOrb orb : row) {
            assertFalse(orb.isActive());
        }

        // The countdown shows until the power-up ends.
        playUntil(() -> powerUps.getActivePowerUp() == PowerUp.NORMAL, orb -> { }, 11000);
        assertFalse(((Label) field(hud(), "powerUpLabel")).isVisible());
    }

    @Test
    public void anInvalidMissionDoesNotStart() {
        launch();
        MissionManager missions = registry().missionManager;
        Mission mission = missions.getMission();
        // A mission missing one of its orb types must not start, so the panel gets no slide-in
        // action.
        mission.mOrbType2 = null;
        missions.startMission();
        assertFalse(find(hud().getRoot(), MissionPanel.class, p -> true).hasActions());
    }

    @Test
    public void countersStopAtZeroAndAMissionFailsWhenItsTimeRunsOut() {
        // Seed 2 must give a mission that leaves at least one of the three special types unneeded,
        // or iterator().next() in the feed below throws.
        MathUtils.random.setSeed(2);
        putPref("show_tutorial", false);
        launch();
        startRun();
        MissionManager missions = registry().missionManager;
        MissionPanel panel = find(hud().getRoot(), MissionPanel.class, p -> true);
        Mission mission = missions.getMission();
        EnumSet<GameModel.OrbsType> unneeded = EnumSet.of(GameModel.OrbsType.BLAST, GameModel.OrbsType.SLOW_MOTION, GameModel.OrbsType.SPEED);
        // After removing the mission's own types, the set holds types whose taps advance no
        // counter.
        unneeded.removeAll(Arrays.asList(mission.mOrbType1, mission.mOrbType2, mission.mOrbType3));
        missions.startMission();

        int[] taps = {0};
        // Two taps beyond the first count would take it to -2 if it did not stop; the assert
        // checks it rests at 0.
        playUntil(() -> taps[0] == mission.mOrb1 + 2, orb -> {
            taps[0]++;
            orb.setType(mission.mOrbType1);
        }, 5000);
        assertEquals(0, counts(panel)[0]);
        // Unneeded orbs until the last seconds, then none, so no other message covers the failure.
        playUntil(() -> counts(panel)[3] < 4, orb -> orb.setType(unneeded.iterator().next()), 100000);
        for (int frame = 0; frame < 300 && !panel.hasActions(); frame++) {
            host.frames(1);
        }
        assertTrue(shows(hud().getRoot(), "Mission failed!"));
        // A failed mission grants nothing, so the active power-up stays NORMAL.
        assertEquals(PowerUp.NORMAL, registry().gameModel.getPowerUps().getActivePowerUp());
        // Starting again resets the first count to the fresh mission's mOrb1 once a frame has
        // redrawn the panel.
        missions.startMission();
        host.frames(1);
        assertEquals(missions.getMission().mOrb1, counts(panel)[0]);
    }

    @Test
    public void timedPowerUpsCountDownTheirUpgradedTime() {
        // Three laser upgrades give the laser 11.5 s, against 10 s for the other two timed
        // power-ups.
        putPref("lasers", 3);
        launch();
        GameModel model = registry().gameModel;
        PowerUps powerUps = model.getPowerUps();
        Label countdown = field(hud(), "powerUpLabel");
        PowerUp[] types = {PowerUp.LASER, PowerUp.EXPLOSIONS, PowerUp.IMMORTALITY};
        float[] seconds = {11.5f, 10f, 10f};
        for (int i = 0; i < types.length; i++) {
            powerUps.activate(types[i]);
            float time = 0;
            // time counts every 0.25 s update, including the one that ends the power-up: the laser
            // stays on through 46 steps (11.5 s) and stops on the 47th, so time ends at 11.75.
            for (; powerUps.getActivePowerUp() == types[i]; time += 0.25f) {
                model.update(registry().stageView.camera, 0.25f);
                // While the power-up is active its countdown must be visible; the update that ends
                // it may already have hidden it.
                assertTrue(countdown.isVisible() || powerUps.getActivePowerUp() == PowerUp.NORMAL);
            }
            assertEquals(seconds[i] + 0.25f, time, 0.01f);
            assertFalse(countdown.isVisible());
        }
        powerUps.activate(PowerUp.LIFE_REFILL);
        // Even a 30 s update does not end a life refill, and no countdown is shown for it.
        model.update(registry().stageView.camera, 30f);
        assertEquals(PowerUp.LIFE_REFILL, powerUps.getActivePowerUp());
        assertFalse(countdown.isVisible());
    }

    @Test
    public void explosionsImmortalityAndLifeRefillActOnTheRun() {
        MathUtils.random.setSeed(3);
        putPref("show_tutorial", false);
        launch();
        startRun();
        PowerUps powerUps = registry().gameModel.getPowerUps();
        Group lives = field(hud(), "livesLabel");

        powerUps.activate(PowerUp.EXPLOSIONS);
        Array<TypedOrb> row = fullRow();
        for (TypedOrb orb : row) {
            // Making every orb of the row normal leaves the explosions power-up as the only thing
            // that can clear the others when one is tapped.
            orb.setType(GameModel.OrbsType.NORMAL);
        }
        tap(row.first());
        for (TypedOrb orb : row) {
            assertFalse(orb.isActive());
        }

        powerUps.activate(PowerUp.IMMORTALITY);
        // Nine seconds of orbs passing leave ten lives under immortality; five more end it, and
        // lives then go below ten.
        host.run(9000);
        assertEquals("10|", texts(lives));
        host.run(5000);
        assertEquals(PowerUp.NORMAL, powerUps.getActivePowerUp());
        assertTrue(Integer.parseInt(texts(lives).replace("|", "")) < 10);

        powerUps.activate(PowerUp.LIFE_REFILL);
        // The refill puts lives back to ten at once, without a frame passing.
        assertEquals("10|", texts(lives));
    }
}
