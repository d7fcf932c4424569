package com.galderen.orbed.platform;

import com.galderen.orbed.base.BaseObject;

public final class Achievements extends BaseObject {

    public static enum AchievementType {

        BLUE_I,
        BLUE_II,
        BLUE_III,
        RED_I,
        RED_II,
        RED_III,
        PURPLE_I,
        PURPLE_II,
        PURPLE_III,
        GREEN_I,
        GREEN_II,
        GREEN_III,
        LIVES_I,
        LIVES_II,
        LIVES_III,
        RED_RUN_I,
        RED_RUN_II,
        RED_RUN_III,
        PURPLE_RUN_I,
        PURPLE_RUN_II,
        PURPLE_RUN_III,
        GREEN_RUN_I,
        GREEN_RUN_II,
        GREEN_RUN_III,
        STREAK_I,
        STREAK_II,
        STREAK_III,
        LEVEL
    }
}
