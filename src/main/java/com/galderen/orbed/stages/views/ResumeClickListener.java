/*
 * Resumes play from the pause menu: a click while the main screen is paused sets it back to
 * running and plays the click sound.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * ClickListener to resume game from pause screen
 */
final class ResumeClickListener extends ClickListener {
    final PauseMenuStage stageView;

    ResumeClickListener(PauseMenuStage pauseMenuStage) {
        super();
        stageView = pauseMenuStage;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Clicks in any other state do nothing, so a repeated click after resuming changes
        // nothing.
        if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.PAUSE) {
            BaseObject.mObjectRegistry.mainScreen.setState(MainScreen.GameState.RUNNING);
            SoundManager.playClick();
        }
    }
}
