/*
 * Handles a click on the random-theme icon: it randomizes the shared theme, clears the highlight
 * on every theme icon of the settings stage, highlights its own icon, plays the click sound and
 * records that the random theme is enabled.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.settings.GameSettings;
import com.galderen.orbed.stages.widgets.ThemeIcon;

final class DefaultThemeClickListener extends ClickListener
{
    final SettingsStage stage;
    final ThemeIcon themeItem;

    DefaultThemeClickListener(SettingsStage stage, ThemeIcon item)
    {
        this.stage = stage;
        this.themeItem = item;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        ThemeIcon.randomizeTheme();

        // The loop also clears this icon, which is why it is highlighted again right after.
        for (ThemeIcon item : stage.themeItems)
        {
            item.setSelected(false);
        }

        themeItem.setSelected(true);
        SoundManager.playClick();
        GameSettings.getInstance().enableRandomTheme();
    }
}
