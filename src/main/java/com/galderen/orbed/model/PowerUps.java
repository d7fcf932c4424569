/*
 * Tracks which power-up is active and how long it has left. activate() sets the type and its
 * duration. GameModel's update calls tick() while a timed power-up is active; tick() counts down,
 * shows the remaining whole seconds on the HUD, and hides it when time runs out.
 */
package com.galderen.orbed.model;

import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.base.BaseObject;

public final class PowerUps extends BaseObject {

    public enum PowerUp {NORMAL, LIFE_REFILL, LASER, EXPLOSIONS, IMMORTALITY}

    private float timeRemaining;
    private PowerUp activePowerUp = PowerUp.NORMAL;

    public void tick(float delta) {
        timeRemaining -= delta;
        if (timeRemaining < 0) {
            activePowerUp = PowerUp.NORMAL;
            // activate() overwrites this value for each timed type.
            timeRemaining = 10;
            mObjectRegistry.gameData.getHud().hidePowerUp();
        } else {
            // The cast truncates, so 3.9 s left shows as 3.
            mObjectRegistry.gameData.getHud().updatePowerUp(getPowerUpLabel(activePowerUp), (int) timeRemaining);
        }
    }

    public PowerUp getActivePowerUp() {
        return activePowerUp;
    }

    public void activate(PowerUp type) {
        // Set before the switch so that the LIFE_REFILL message uses the new label.
        activePowerUp = type;

        switch (type) {
            // A refill acts at once and gets no timer; GameModel's update does not tick it.
            case LIFE_REFILL: {
                mObjectRegistry.gameData.refillLives();
                mObjectRegistry.gameData.getHud().showMessage(getPowerUpLabel(activePowerUp));
            }
            break;

            case LASER: {
                timeRemaining = mObjectRegistry.playerModel.getLaserDuration();
            }
            break;

            case EXPLOSIONS: {
                timeRemaining = mObjectRegistry.playerModel.getExplosionsDuration();
            }
            break;

            case IMMORTALITY: {
                timeRemaining = 10f;
            }
            break;
        }
    }

    private static String getPowerUpLabel(PowerUp type) {
        switch (type) {
            case LIFE_REFILL: {
                return Localization.getInstance().get("Refill");
            }

            case LASER: {
                return Localization.getInstance().get("Laser");
            }

            case EXPLOSIONS: {
                return Localization.getInstance().get("Explosive");
            }

            case IMMORTALITY: {
                return Localization.getInstance().get("Immortality");
            }
        }

        return "";
    }

}
