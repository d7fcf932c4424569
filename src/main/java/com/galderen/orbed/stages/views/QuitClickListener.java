package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * ClickListener to quit game from pause screen
 */
final class QuitClickListener extends ClickListener {
    final PauseMenuStage stageView;

    QuitClickListener(PauseMenuStage pauseMenuStage) {
        super();
        stageView = pauseMenuStage;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Same pause guard as resume. Outside PAUSE the click is ignored, with no quit, no sound
        // and no world teardown.
        if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.PAUSE) {
            SoundManager.playClick();
            // A fresh main screen, in MENU with a new world, comes last, after the click sound.
            BaseObject.mObjectRegistry.screenManager.showMainScreen();
        }
    }
}
