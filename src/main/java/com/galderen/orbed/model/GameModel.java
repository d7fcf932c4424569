/*
 * Drives the falling playfield: each update moves the camera by the fall speed, shaped by a mode
 * state machine (normal, slow motion, speed, shake, blackout, reverse transition). It also lays
 * out rows and orb spawn points. The GameSource callbacks (orb destroyed or missed, shake, slow
 * motion, time warp) switch modes, while update() times the periodic direction reverse, triggers
 * missions and ticks the active power-up. All timed modes share stateTime, which each mode entry
 * resets.
 */
package com.galderen.orbed.model;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.stages.hud.GameSource;

public final class GameModel extends BaseObject implements GameSource {

    public enum GameType {
        NORMAL,
        SLOW_MOTION,
        BLACKOUT,
        SHAKE,
        SPEED,
        REVERSE_TRANSITION
    }

    public enum OrbsType{
        NORMAL,
        SLOW_MOTION,
        BLAST,
        SPEED,
        SHAPE_SHIFT
    }

    private float[] positions;
    private float[] orbPositions;
    /**
     * Y of the last laid-out row; it carries over between layout calls, so each batch of rows
     * continues from the previous one.
     */
    private float nextSpawnY = 4.4f;
    /**
     * Seconds spent in the current timed mode.
     */
    private float stateTime;
    private float reverseTimer;
    private float missionTimer;
    /**
     * Static and shuffled in place, so the lane order is shared by all instances and kept between
     * rows.
     */
    private static int[] laneOrder = {0, 1, 2, 3};
    private int spawnCount;
    /**
     * +1 moves the camera down and -1 moves it up; the sign flips every 120 seconds.
     */
    private float direction = 1;
    /**
     * Multiplier on fall speed: 0.2 in SLOW_MOTION, otherwise 1.
     */
    private float timeScale = 1;
    private boolean reversed;

    private GameData gameData = mObjectRegistry.gameData;
    private GameType mode = GameType.NORMAL;
    private PowerUps powerUps = new PowerUps();

    public void update(OrthographicCamera camera, float delta) {
        reverseTimer += delta;
        missionTimer += delta;

        // The timer resets even during BLACKOUT, so a reverse that falls due then is skipped, not
        // postponed.
        if (reverseTimer > 120) {
            reverseTimer = 0;

            if (mode != GameType.BLACKOUT) {
                stateTime = 0;
                reversed = !reversed;
                direction = reversed ? -1 : 1;
                mode = GameType.REVERSE_TRANSITION;
                gameData.getHud().showMessage(Localization.getInstance().get("Reverse"));
            }
        }

        if (missionTimer > 60) {
            missionTimer = 0;
            mObjectRegistry.missionManager.startMission();
        }

        // Only the three timed power-ups are ticked; NORMAL and LIFE_REFILL have no countdown.
        switch (powerUps.getActivePowerUp()) {
            case LASER: {
                powerUps.tick(delta);
            } break;
            case EXPLOSIONS: {
                powerUps.tick(delta);
            } break;
            case IMMORTALITY: {
                powerUps.tick(delta);
            }
        }

        // Outside SHAKE the camera sits at x = 3.6, also when a trigger cut a shake short.
        if (mode != GameType.SHAKE) {
            camera.position.x = 3.6f;
        }

        // The camera moves per update by the fall speed, not scaled by delta.
        switch (mode) {
            case NORMAL: {
                timeScale = 1f;
                camera.position.y -= gameData.getFallSpeed() * direction;
                camera.update();
            }
            break;

            case REVERSE_TRANSITION: {
                timeScale = 1f;
                float speed = gameData.getFallSpeed();
                float fallSpeed = 0;
                if (stateTime < 1.5f) {
                    // direction was already flipped, so -direction keeps the old heading while
                    // sineIn eases the speed from getFallSpeed() to 0 over the first 1.5 s.
                    fallSpeed = direction * -1 * Interpolation.sineIn.apply(speed, 0, stateTime / 1.5f);
                } else {
                    // From 1.5 s on, the alpha runs from 1 to 2, and sineOut gives sin(a·π/2). The
                    // speed therefore goes from 1 at 1.5 s back to getFallSpeed() at 3 s, now in
                    // the new direction.
                    speed = Interpolation.sineOut.apply(speed, 1, stateTime / 1.5f);
                    fallSpeed = speed * direction;
                }
                stateTime += delta;
                // On the frame that passes 3 s, the camera is not moved.
                if (stateTime > 3) {
                    mode = GameType.NORMAL;
                    stateTime = 0;
                } else {
                    camera.position.y -= fallSpeed;
                    camera.update();
                }
            }
            break;

            case BLACKOUT: {
                timeScale = 1f;
                float speed = gameData.getFallSpeed();
                float fallSpeed = 0;
                if (stateTime < 1.5f) {
                    // Same timing as the reverse but without turning: the speed eases toward 1
                    // until 1.5 s, then back to getFallSpeed() by 3 s.
                    fallSpeed = Interpolation.sineIn.apply(speed, 1, stateTime / 1.5f);
                } else {
                    speed = Interpolation.sineOut.apply(speed, 1, stateTime / 1.5f);
                    fallSpeed = speed;
                }
                stateTime += delta;
                if (stateTime > 3) {
                    mode = GameType.NORMAL;
                    stateTime = 0;
                } else {
                    camera.position.y -= fallSpeed * direction;
                    camera.update();
                }
            }
            break;

            case SLOW_MOTION: {
                timeScale = 0.2f;
                stateTime += delta;
                // Lasts getSlowMotionDuration() at 0.2 speed. Purple level 2 gives 1 + 2·0.5 = 2.0.
                if (stateTime > mObjectRegistry.playerModel.getSlowMotionDuration()) {
                    mode = GameType.NORMAL;
                    stateTime = 0;
                } else {
                    camera.position.y -= gameData.getFallSpeed() * timeScale * direction;
                    camera.update();
                }
            }
            break;

            case SPEED: {
                timeScale = 1f;
                stateTime += delta;
                // Lasts getTimeWarpDuration() at 1.5x speed. Red level 3 gives 5 − 1.5 = 3.5.
                if (stateTime > mObjectRegistry.playerModel.getTimeWarpDuration()) {
                    mode = GameType.NORMAL;
                    stateTime = 0;
                } else {
                    camera.position.y -= gameData.getFallSpeed() * 1.5f * direction;
                    camera.update();
                }
            }
            break;

            case SHAKE: {
                stateTime += delta;
                if (stateTime > 0.1f) {
                    mode = GameType.NORMAL;
                    // The y offsets from the shake stay on the camera; only x is put back.
                    camera.position.x = 3.6f;
                    stateTime = 0;
                } else {
                    SoundManager.vibrate();
                    // MathUtils.random() returns a value in [0, 1), so each offset lies in [-0.5,
                    // 0.5).
                    float x = (MathUtils.random() % 1.0f) - 0.5f;
                    float y = (MathUtils.random() % 1.0f) - 0.5f;
                    camera.position.x += x;
                    camera.position.y += y;

                    // startShake() enters only from NORMAL, so timeScale is 1 here.
                    camera.position.y -= gameData.getFallSpeed() * timeScale * direction;
                    camera.update();
                }
            }
        }

        // The mission timer advances after the camera, using the same unscaled delta.
        mObjectRegistry.missionManager.updateMission(delta);
    }

    /**
     * Lays out amount rows 3.5 apart going down from nextSpawnY, with x fixed at 0; starting from
     * 4.4 with amount 2, the rows sit at 0.9 and -2.6. This method ignores direction.
     */
    public void setupPositions(int amount) {
        positions = new float[amount * 2];
        spawnCount = 0;
        for (int i = 0; i < positions.length; i += 2) {
            nextSpawnY -= 3.5f;
            positions[i] = 0;
            positions[i + 1] = nextSpawnY;
        }
    }

    /**
     * Lays out 6 rows in positions. orbPositions holds (x, y) pairs for 100..200 orbs, and slots past
     * spawnCount stay 0.
     */
    public void generateOrbPositions() {
        final int amount = MathUtils.random(100, 200);

        positions = new float[12];
        orbPositions = new float[amount * 2];
        spawnCount = 0;

        for (int i = 0; i < positions.length; i += 2) {
            // Rows step 3.5 in the fall direction, so they go upward when reversed.
            nextSpawnY -= 3.5f * direction;
            positions[i] = 0;
            positions[i + 1] = nextSpawnY;

            // The guard requires room for three more (x, y) pairs before a row starts.
            if (spawnCount < orbPositions.length - 6) {
                final float spawnHeight = nextSpawnY;
                final int orbsPerRow = gameData.randomSpawnCount();

                // random lane choice
                for (int j = laneOrder.length - 1; j > 0; j--) {
                    // Fisher–Yates shuffle of the four lane indices.
                    int k = MathUtils.random.nextInt(j + 1);
                    int t = laneOrder[k];
                    laneOrder[k] = laneOrder[j];
                    laneOrder[j] = t;
                }

                // Orb j goes to the lane whose slot holds j after the shuffle. With laneOrder {2,
                // 0, 3, 1} and two orbs, orb 0 takes slot 1 (x 2.3) and orb 1 takes slot 3 (x
                // 4.9). Different values of j land in different lanes; a j of 4 or more matches no
                // slot and keeps x at 1.
                for (int j = 0; j < orbsPerRow; j++) {
                    float x = 1f;
                    // figure out the x position
                    for (int k = 0; k < laneOrder.length; k++) {
                        if (j == laneOrder[k]) {
                            switch (k) {
                                case 0: {
                                    x = 1f;
                                }
                                break;

                                case 1: {
                                    x = 2.3f;
                                }
                                break;

                                case 2: {
                                    x = 3.6f;
                                }
                                break;

                                case 3: {
                                    x = 4.9f;
                                }
                                break;
                            }
                            break;
                        }
                    }
                    orbPositions[spawnCount++] = x;
                    // Orbs sit 1.5 above their row.
                    orbPositions[spawnCount++] = spawnHeight + 1.5f;
                }
            }
        }
    }

    @Override
    public GameType getGameType() {
        return mode;
    }

    public float[] getPositions() {
        return positions;
    }

    public float[] getOrbPositions() {
        return orbPositions;
    }

    public float getTimeScale() {
        return timeScale;
    }

    public boolean isReversed() {
        return reversed;
    }

    @Override
    public void startShake() {
        // A shake never interrupts another mode.
        if (mode == GameType.NORMAL) {
            mode = GameType.SHAKE;
        }
    }

    @Override
    public void startSlowMotion() {
        // Blocked during BLACKOUT and the reverse transition; when already in slow motion, it
        // restarts the timer from 0.
        if (mode != GameType.BLACKOUT && mode != GameType.REVERSE_TRANSITION) {
            stateTime = 0;
            mode = GameType.SLOW_MOTION;
            gameData.getHud().showMessage(Localization.getInstance().get("Slowmotion"));
        }
    }

    @Override
    public void onOrbDestroyed() {
        // During BLACKOUT and the reverse, destroyed orbs do not score.
        if (mode != GameType.BLACKOUT && mode != GameType.REVERSE_TRANSITION) {
            // BLACKOUT starts only when gameData.scoreOrb() returns true.
            if (gameData.scoreOrb()) {
                stateTime = 0;
                mode = GameType.BLACKOUT;
            }
        }
    }

    @Override
    public OrbsType randomOrbType() {
        return gameData.randomOrbType();
    }

    @Override
    public void onOrbMissed() {
        // No life is lost while BLACKOUT or the reverse runs.
        if (mode != GameType.BLACKOUT && mode != GameType.REVERSE_TRANSITION) {
            gameData.loseLife();
        }
    }

    @Override
    public void startTimeWarp() {
        // Same blocking and restart rule as startSlowMotion().
        if (mode != GameType.BLACKOUT && mode != GameType.REVERSE_TRANSITION) {
            stateTime = 0;
            mode = GameType.SPEED;
            gameData.getHud().showMessage(Localization.getInstance().get("Timewarp"));
        }
    }

    public PowerUps getPowerUps() {
        return powerUps;
    }
}
