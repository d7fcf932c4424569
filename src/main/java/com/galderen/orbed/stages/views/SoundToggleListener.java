/*
 * In the SETTINGS state only, plays the click sound and stores the audio checkbox state as the
 * audio setting.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class SoundToggleListener extends ClickListener
{
    final SettingsStage stage;

    SoundToggleListener(SettingsStage stage)
    {
        this.stage = stage;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
		if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.SETTINGS)
        {
            SoundManager.playClick();
            // The checkbox has already flipped, because its own click listener was added when it
            // was built, before this one.
            BaseObject.mObjectRegistry.settings.setAudioEnabled(stage.soundToggle.isChecked());
        }
    }
}
