/*
 * Drives the upgrades stage with taps and checks the coins and card texts, then checks
 * PlayerModel's costs, caps and values directly. Purchases go through each card's button. The
 * whole stage text is compared again after a process relaunch, to show that the bought levels and
 * the spent coins were saved.
 */
package com.galderen.orbed.stages.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.model.PlayerModel.UpgradeType;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.stages.widgets.UpgradeCard;

import org.junit.Test;

public class UpgradesTest extends ViewTestCase {

    private UpgradesStage openUpgrades() {
        host.tap(button("Upgrades"));
        return (UpgradesStage) inputStage();
    }

    /** Score multiplier, blast radius, slow motion, time warp, laser, explosive. */
    private static Array<UpgradeCard> cards(UpgradesStage stage) {
        Array<UpgradeCard> cards = new Array<>();
        // The predicate returns false so find keeps searching, and every card is collected in tree
        // order.
        find(stage.getRoot(), UpgradeCard.class, card -> {
            cards.add(card);
            return false;
        });
        return cards;
    }

    private void upgrade(UpgradeCard card) {
        host.tap(find(card, TextButton.class, b -> true));
    }

    /** The card's name, cost and value. */
    private static String shown(UpgradeCard card) {
        // Removes the button's "upgrade" text, leaving the name, the next cost or "max level", and
        // the value.
        return texts(card).replace("upgrade|", "");
    }

    /** The coins and every card. */
    private static String shown(UpgradesStage stage) {
        StringBuilder all = new StringBuilder(texts(stage.coinsLabel));
        for (UpgradeCard card : cards(stage)) {
            all.append(shown(card));
        }
        return all.toString();
    }

    @Test
    public void coinsBuyUpgradesThatANewLaunchStillShows() {
        // Starting from 17000 coins, blast radius costs 2500 then 7500 (7000 left), and its third
        // tap, past the cap, costs nothing. The score multiplier's first level costs 2500 (4500
        // left); the second tap asks 7500, more than is left, so it buys nothing. The laser then
        // costs 2500, leaving 2000.
        putPref("mmm", 17000);
        launch();
        UpgradesStage stage = openUpgrades();
        Array<UpgradeCard> cards = cards(stage);
        upgrade(cards.get(1));
        assertEquals("Blast radius|7500|2|", shown(cards.get(1)));
        assertEquals("14500|", texts(stage.coinsLabel));
        upgrade(cards.get(1));
        upgrade(cards.get(1));
        assertEquals("Blast radius|max level|3|", shown(cards.get(1)));
        assertEquals("7000|", texts(stage.coinsLabel));
        upgrade(cards.get(0));
        upgrade(cards.get(0));
        assertEquals("Score multiplier|7500|1.1 x|", shown(cards.get(0)));
        assertEquals("4500|", texts(stage.coinsLabel));
        // The power-up cards lie below the list's edge until it is scrolled.
        host.drag(650, 1000, 650, 500, 5);
        host.run(1000);
        upgrade(cards.get(4));
        assertEquals("Laser duration|7500|11.0 s|", shown(cards.get(4)));
        String shown = shown(stage);
        assertTrue(shown, shown.startsWith("2000|"));

        host.tap(withListener(stage.getRoot(), MenuReturnListener.class));
        assertEquals(MainScreen.GameState.MENU, registry().mainScreen.getState());
        // The upgrades stage of the new process must show the same coins and cards as before the
        // relaunch.
        relaunchProcess();
        launch();
        assertEquals(shown, shown(openUpgrades()));
    }

    private static float value(PlayerModel player, UpgradeType type) {
        switch (type) {
            case GREEN: return player.getGreenLevel();
            case RED: return player.getTimeWarpDuration();
            case PURPLE: return player.getSlowMotionDuration();
            case BLUE: return player.getScoreMultiplier();
            case LASER: return player.getLaserDuration();
            default: return player.getExplosionsDuration();
        }
    }

    @Test
    public void upgradeCostsCapsAndTheValueOfEachLevel() {
        launch();
        PlayerModel player = registry().playerModel;
        for (UpgradeType type : UpgradeType.values()) {
            float before = value(player, type);
            // upgrade's return value tells whether the type can still be raised, not whether it
            // was bought: with no coins it returns true and the value stays the same.
            assertTrue(player.upgrade(type));
            assertEquals(type + " bought without coins", before, value(player, type), 0f);
        }
        player.addCurrency(1000000);
        // Costs go by level and are the same for every type; the loops index them by level, so the
        // array needs one entry fewer than the longest row of values.
        int[] costs = {2500, 7500, 9500, 12500, 15000, 17500, 20000, 22500, 25000, 25000, 27500};
        // By type in UpgradeType's order; a capped type's last entry is one attempt past its cap.
        float[][] values = {
                {1, 2, 3, 3},
                {5, 4, 3.5f, 3, 3},
                {1, 2, 2.5f, 3, 3.5f, 4, 4},
                {1, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2, 2.1f},
                {10, 11, 11.5f, 12},
                {10, 11, 11.5f, 12}};
        // Rows follow UpgradeType's ordinal order. In the second row the value drops 5, 4, 3.5, 3
        // and stays 3 for the attempt past the cap; the fourth row makes all eleven purchases and
        // reaches 2.1 with no cap.
        for (UpgradeType type : UpgradeType.values()) {
            float[] expected = values[type.ordinal()];
            for (int level = 0; level < expected.length; level++) {
                assertEquals(type + " level " + (level + 1), expected[level], value(player, type), 1e-4f);
                if (level < expected.length - 1) {
                    int coins = player.getCurrency();
                    boolean maxed = player.isMaxed(type);
                    assertEquals(costs[level], player.getUpgradeCost(type));
                    boolean more = player.upgrade(type);
                    assertEquals(!player.isMaxed(type), more);
                    // Once a type is maxed an attempt costs nothing, though getUpgradeCost still
                    // reports the cost for that level.
                    assertEquals(maxed ? coins : coins - costs[level], player.getCurrency());
                }
            }
        }
    }
}
