/*
 * Click handler for the game-over exit button. Only while the main screen is in GAME_OVER does it
 * return to the main screen, play the click sound and then ask platformAds to show an
 * interstitial.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class ExitClickListener extends ClickListener
{
    final GameOverStage gameOverStage;

    ExitClickListener(GameOverStage gameOverStage)
    {
        super();
        this.gameOverStage = gameOverStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // The state check ignores clicks that arrive after the screen has already left GAME_OVER.
        if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.GAME_OVER)
        {
            BaseObject.mObjectRegistry.screenManager.showMainScreen();
            SoundManager.playClick();

            BaseObject.mObjectRegistry.platformAds.showInterstitial();
        }
    }
}
