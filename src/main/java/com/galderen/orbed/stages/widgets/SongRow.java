package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;

/**
 * Song row that is displayed for each song selection in settings
 * menu song selection.
 */
public final class SongRow extends Group {

    /**
     * The background image for song row.
     */
    private Image background;
    /**
     * The checkbox to indicate if this song is selected.
     */
    private CheckBox checkBox;
    /**
     * The title name of the song
     */
    private ShaderLabel titleLabel;
    /**
     * The subtitle text for the song name i.e author.
     */
    private ShaderLabel subtitleLabel;
    /**
     * Table used to hold the labels.
     */
    private Table table;
    /**
     * The current song enum.
     */
    private SoundManager.Songs song;
    /**
     * Indicates if this song is checked or not.
     */
    private boolean checked;

    /**
     * Creates a song row for a single song.
     *
     * @param song the name of this song
     */
    public SongRow(SoundManager.Songs song) {
        this.song = song;
        // create the checkbox
        checkBox = new CheckBox("", CheckBoxStyles.createAltCheckBoxStyle());

        // create the group for the song name
        titleLabel = new ShaderLabel(song.getTitle(), BaseObject.mObjectRegistry.assets.skin, "default");
        titleLabel.setAlignment(Align.left, Align.left);

        subtitleLabel = new ShaderLabel(song.getAuthor(), BaseObject.mObjectRegistry.assets.skin, "default");
        // Author text gets the same left alignment as the title.
        subtitleLabel.setAlignment(Align.left, Align.left);

        // create the table layout
        table = new Table(BaseObject.mObjectRegistry.assets.skin);
        table.add(titleLabel).align(Align.left);
        table.row();
        table.add(subtitleLabel).align(Align.left);
        table.pack();
        table.setPosition(checkBox.getWidth() + 10, 0);

        // create the row background
        background = new Image(BaseObject.mObjectRegistry.assets.tintedBackground);
        // The row is 1.4 times the checkbox height; a 50-high checkbox gives a 70-high row.
        background.setSize(720f, checkBox.getHeight() * 1.4f);
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.6f);
        // center the checkbox vertically
        checkBox.setPosition(40, background.getHeight() / 2 - checkBox.getHeight() / 2);
        // The checkbox starts at x = 40, so the labels begin 40 px after its right edge, centered
        // on the row like the checkbox.
        table.setPosition(checkBox.getWidth() + 80, background.getHeight() / 2 - table.getHeight() / 2);

        // add components to screen
        addActor(background);
        addActor(table);
        addActor(checkBox);
        // set the size of the group based on background size
        setSize(background.getWidth(), background.getHeight());
    }

    /**
     * Listeners go to the checkbox, not the group, so only checkbox events reach them. This always
     * returns true.
     */
    @Override
    public final boolean addListener(EventListener listener) {
        checkBox.addListener(listener);
        return true;
    }

    /**
     * Set the checked state of both this class and the underlying checkbox.
     * Passing in true causes the checkbox to show a check, and false shows no check.
     *
     * @param value indicates if this song was checked
     */
    public final void setChecked(boolean value) {
        // The field and the checkbox are kept in the same state.
        checked = value;
        if (checked) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Returns the song that is being displayed in this row.
     *
     * @return the song
     */
    public final SoundManager.Songs getSong() {
        return song;
    }
}
