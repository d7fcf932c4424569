/*
 * Plain data record for one mission, filled from JSON: three orb counts with their orb types, a
 * time limit that counts down by the update delta, and the power-up awarded on success.
 */
package com.galderen.orbed.missions;

import com.galderen.orbed.model.GameModel;
import com.galderen.orbed.model.PowerUps;

public class Mission {
    public static final String TAG = "Mission";

    public int mOrb1;
    public int mOrb2;
    public int mOrb3;
    public GameModel.OrbsType mOrbType1;
    public GameModel.OrbsType mOrbType2;
    public GameModel.OrbsType mOrbType3;
    public PowerUps.PowerUp mPowerUp;
    public float mTime;

    public Mission() {
    }

    /**
     * Checks only that the three types and the power-up are set; the counts and mTime are not
     * checked.
     */
    public boolean valid() {
        return mOrbType1 != null && mOrbType2 != null && mOrbType3 != null && mPowerUp != null;
    }

    @Override
    public String toString() {
        // mPowerUp is left out of this text.
        final StringBuilder sb = new StringBuilder("Mission{");
        sb.append("mOrb1=").append(mOrb1);
        sb.append(", mOrb2=").append(mOrb2);
        sb.append(", mOrb3=").append(mOrb3);
        sb.append(", mOrbType1=").append(mOrbType1);
        sb.append(", mOrbType2=").append(mOrbType2);
        sb.append(", mOrbType3=").append(mOrbType3);
        sb.append(", mTime=").append(mTime);
        sb.append('}');
        return sb.toString();
    }
}
