/*
 * Runs timed orb missions. startMission() copies the chosen mission's counts and time into per-run
 * state, updateMission() counts the timer down, and checkMission() lowers a count for each
 * matching orb type. completeMission() ends the run, awards the power-up if all three counts
 * reached zero, clears the HUD and draws the next mission at random. GameModel calls
 * startMission() every 60 seconds and updateMission() on each update.
 */
package com.galderen.orbed.missions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.model.GameModel;

public class MissionManager extends BaseObject {
    public static final String TAG = "MissionManager";

    private Array<Mission> mMissionArray;
    private Mission mMission;

    private boolean mActiveMission;
    private float mTimeLeft;
    private int mFirstOrb;
    private int mSecondOrb;
    private int mThirdOrb;

    private boolean mFirstCondition;
    private boolean mSecondCondition;
    private boolean mThirdCondition;

    public MissionManager() {
        // The array is read only once, here; it is null until MissionLoader's thread has set it,
        // and in that case no mission is chosen.
        mMissionArray = mObjectRegistry.missionLoader.getMissionArray();
        if (mMissionArray != null) {
            chooseMission();
        }
    }

    /**
     * Counts mTimeLeft down by delta. Dropping below zero ends the mission, which reports failure
     * unless all three conditions were already met.
     */
    public void updateMission(float delta) {
        if (mActiveMission) {
            mTimeLeft -= delta;
            if (mTimeLeft < 0) {
                completeMission();
            } else {
                mObjectRegistry.gameData.getHud().updateMissionProgress(mFirstOrb, mSecondOrb, mThirdOrb, mTimeLeft);
            }
        }
    }

    public void checkMission(GameModel.OrbsType orbsType) {
        // Only an active mission counts orbs; a failed one leaves its counters to the next start.
        if (mMission != null && mActiveMission) {
            // One orb type may fill several slots: with types SPEED, SPEED, NORMAL, a SPEED orb
            // lowers both the first and second counts. A slot whose count starts at 0 is never
            // decremented, so its flag stays false and the mission can only end by time.
            if (mMission.mOrbType1 == orbsType && mFirstOrb > 0) {
                mFirstOrb--;
                if (mFirstOrb == 0) {
                    mFirstCondition = true;
                }

                mObjectRegistry.gameData.getHud().updateMissionProgress(mFirstOrb, mSecondOrb, mThirdOrb, mTimeLeft);
            }

            if (mMission.mOrbType2 == orbsType && mSecondOrb > 0) {
                mSecondOrb--;
                if (mSecondOrb == 0) {
                    mSecondCondition = true;
                }

                mObjectRegistry.gameData.getHud().updateMissionProgress(mFirstOrb, mSecondOrb, mThirdOrb, mTimeLeft);

            }

            if (mMission.mOrbType3 == orbsType && mThirdOrb > 0) {
                mThirdOrb--;
                if (mThirdOrb == 0) {
                    mThirdCondition = true;
                }

                mObjectRegistry.gameData.getHud().updateMissionProgress(mFirstOrb, mSecondOrb, mThirdOrb, mTimeLeft);
            }

            // Finishing the last count completes the mission at once instead of waiting for the
            // timer.
            if (mFirstCondition && mSecondCondition && mThirdCondition) {
                completeMission();
            }
        }
    }

    public void chooseMission() {
        if (mMissionArray != null && mMissionArray.size > 0) {
            // MathUtils.random(int, int) includes both ends, so any index 0..size-1 can come up,
            // including the mission just finished.
            mMission = mMissionArray.get(MathUtils.random(0, mMissionArray.size-1));
        }
    }

    public void startMission() {
        // A call while a mission runs is ignored, so the 60-second trigger never restarts a
        // mission early.
        if (mMission != null && !mActiveMission) {
            if (mMission.valid()) {
                mFirstCondition = false;
                mSecondCondition = false;
                mThirdCondition = false;

                mFirstOrb = mMission.mOrb1;
                mSecondOrb = mMission.mOrb2;
                mThirdOrb = mMission.mOrb3;

                mActiveMission = true;
                mTimeLeft = mMission.mTime;

                // start the hud
                mObjectRegistry.gameData.getHud().showMission(mMission);
                mObjectRegistry.gameData.getHud().showMessage(Localization.getInstance().get("MissionStarted"));
            } else {
                // An invalid mission is not started; a new one is drawn, and it can start at the
                // next trigger.
                chooseMission();
            }
        }
    }

    public void completeMission() {
        // The guard makes a second call do nothing once the mission is no longer active.
        if (mActiveMission) {
            mActiveMission = false;
            // The reward comes only when all three flags are set; a timeout with any flag still
            // false reports failure.
            if (mFirstCondition && mSecondCondition && mThirdCondition) {
                if (mMission.valid()) {
                    mObjectRegistry.gameModel.getPowerUps().activate(mMission.mPowerUp);
                }
                mObjectRegistry.gameData.getHud().showMessage(Localization.getInstance().get("MissionCompleted"));

            } else {
                mObjectRegistry.gameData.getHud().showMessage(Localization.getInstance().get("MissionFailed"));
            }
            mObjectRegistry.gameData.getHud().clearMission();
            chooseMission();
        }
    }

    public Array<Mission> getMissionArray() {
        return mMissionArray;
    }

    public Mission getMission() {
        return mMission;
    }
}
