/*
 * Top-level object that the missions JSON is read into: a name plus the list of missions, which
 * starts as an empty array until it is set or deserialized.
 */
package com.galderen.orbed.missions;

import com.badlogic.gdx.utils.Array;

public class MissionCollection {
    public static final String TAG = "MissionCollection";

    public Array<Mission> mMissions;
    public String mName;

    public MissionCollection() {
        mMissions = new Array<>();
    }

    public Array<Mission> getMissions() {
        return mMissions;
    }

    public void setMissions(Array<Mission> missions) {
        mMissions = missions;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
