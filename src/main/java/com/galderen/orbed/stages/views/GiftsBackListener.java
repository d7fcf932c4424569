/*
 * Click handler for the back button on the gifts stage. While the main screen is in GIFTS, it
 * switches the state to MENU and plays the click sound; in any other state the click does nothing.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class GiftsBackListener extends ClickListener
{
    final GiftsStage giftsStage;

    GiftsBackListener(GiftsStage giftsStage)
    {
        super();
        this.giftsStage = giftsStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.GIFTS)
        {
            BaseObject.mObjectRegistry.mainScreen.setState(MainScreen.GameState.MENU);
            SoundManager.playClick();
        }
    }
}
