/*
 * Handed to the sound manager by the settings stage, it re-syncs the song list after a song change
 * by checking only the row whose song is now playing and unchecking the rest.
 */
package com.galderen.orbed.stages.views;

import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.stages.widgets.SongRow;

final class SettingsSongListener implements SettingsStage.SongListener
{
    final SettingsStage stage;

    SettingsSongListener(SettingsStage stage)
    {
        this.stage = stage;
    }

    @Override
    public final void onSongChanged()
    {
        for (SongRow song : stage.songItems)
        {
            if (SoundManager.getInstance().getCurrentSong() != song.getSong())
                song.setChecked(false);
            else
                song.setChecked(true);
        }
    }
}
