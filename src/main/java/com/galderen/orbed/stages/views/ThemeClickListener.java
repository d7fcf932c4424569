/*
 * Applies the clicked icon's style to the shared theme, then walks the settings stage's theme
 * icons, highlighting the one whose style now matches and saving its index as the selected theme;
 * the click sound plays last.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.settings.GameSettings;
import com.galderen.orbed.stages.widgets.ThemeIcon;

final class ThemeClickListener extends ClickListener
{
    final SettingsStage stage;
    final ThemeIcon themeItem;

    ThemeClickListener(SettingsStage stage, ThemeIcon item)
    {
        this.stage = stage;
        this.themeItem = item;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        themeItem.apply();

        // the last item is the random theme entry and is skipped here
        for (int i = 0; i < stage.themeItems.size - 1; i++)
        {
            stage.themeItems.get(i).setSelected(false);
            if (stage.themeItems.get(i).getStyle() == BaseObject.mObjectRegistry.theme.style)
            {
                stage.themeItems.get(i).setSelected(true);
                // Index i is the icon's position in themeItems, which equals its theme region and
                // style index because the stage adds them in that order.
                GameSettings.getInstance().setSelectedTheme(i);
            }
        }
        SoundManager.playClick();
    }
}
