/*
 * Reads the mission list from an internal JSON file on a background thread that the constructor
 * starts. getMissionArray() returns null until that thread finishes, and stays null if reading
 * fails.
 */
package com.galderen.orbed.missions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

public class MissionLoader {
    public static final String TAG = "MissionLoader";

    private static final String MISSION_PATH = "data/missions/missions.json";

    MissionCollection mMissionCollection;
    Array<Mission> mMissionArray;

    public MissionLoader() {
        loadMissions();
    }

    public void loadMissions() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Json json = new Json();
                try {
                    // On an exception the catch returns but finally still runs, and
                    // mMissionCollection is then non-null only if an earlier load set it.
                    mMissionCollection = json.fromJson(MissionCollection.class, Gdx.files.internal(MISSION_PATH));
                } catch (Exception e) {
                    Gdx.app.log(TAG, "Error reading json file " + e);
                    return;
                } finally {
                    if (mMissionCollection != null) {
                        mMissionArray = mMissionCollection.getMissions();
                    }
                }
            }
        }).start();
    }

    public Array<Mission> getMissionArray() {
        return mMissionArray;
    }
}
