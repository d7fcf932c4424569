/*
 * Click handler for the share button on the game-over stage. Only while the main screen is in
 * GAME_OVER does it pass gameData's high score to platformSocial.shareScore and then play the
 * click sound; clicks in other states are ignored.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class ShareClickListener extends ClickListener
{
    final GameOverStage gameOverStage;

    ShareClickListener(GameOverStage gameOverStage)
    {
        super();
        this.gameOverStage = gameOverStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.GAME_OVER)
        {
            BaseObject.mObjectRegistry.platformSocial.shareScore(BaseObject.mObjectRegistry.gameData.getHighScore());

            SoundManager.playClick();
        }
    }
}
