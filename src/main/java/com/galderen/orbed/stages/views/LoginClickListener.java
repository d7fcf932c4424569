/*
 * Click handler for the login button on the gifts stage. Only while the main screen is in GIFTS
 * does it call platformSocial.login() and then play the click sound; clicks in other states are
 * ignored.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class LoginClickListener extends ClickListener
{
    final GiftsStage giftsStage;

    LoginClickListener(GiftsStage giftsStage)
    {
        super();
        this.giftsStage = giftsStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.GIFTS)
        {
            BaseObject.mObjectRegistry.platformSocial.login();
            SoundManager.playClick();
        }
    }
}
