/*
 * Plays the clicked row's song through the sound manager, checks that row, then unchecks every row
 * whose song is not the current one.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.stages.widgets.SongRow;

final class SongClickListener extends ClickListener
{
    final SongRow songItem;
    final SettingsStage stage;

    SongClickListener(SettingsStage stage, SongRow item)
    {
        this.stage = stage;
        this.songItem = item;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        SoundManager.getInstance().playSong(songItem.getSong());
        songItem.setChecked(true);

        for (SongRow song : stage.songItems)
        {
            // Compares against the sound manager's current song after playSong, not against the
            // clicked row.
            if (SoundManager.getInstance().getCurrentSong() != song.getSong())
                song.setChecked(false);
        }
    }
}
