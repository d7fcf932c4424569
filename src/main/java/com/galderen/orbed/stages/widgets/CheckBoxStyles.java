package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galderen.orbed.base.BaseObject;

/**
 * Class that simply exposes static methods to create
 * checkbox styles.
 */
public final class CheckBoxStyles extends BaseObject {

    /**
     * Creates a checkbox style with a mute and unmute icon.
     *
     * @return the created style
     */
    public static CheckBox.CheckBoxStyle createCheckBoxStyle() {
        // create a checkbox
        CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(mObjectRegistry.assets.muteButton),
                new TextureRegionDrawable(mObjectRegistry.assets.unmuteButton), mObjectRegistry.assets.skin.getFont("normal-font"),
                Color.WHITE);
        // Unchecked shows mute and checked shows unmute, in CheckBoxStyle's off/on order. A new
        // style is built on each call.
        return style;
    }

    /**
     * Creates a music checkbox style with a play and stop icon.
     *
     * @return the created style
     */
    public static CheckBox.CheckBoxStyle createAltCheckBoxStyle() {
        // create a checkbox
        CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(mObjectRegistry.assets.playButton),
                new TextureRegionDrawable(mObjectRegistry.assets.stopButton), mObjectRegistry.assets.skin.getFont("normal-font"),
                Color.WHITE);
        // Unchecked shows play and checked shows stop. SongRow uses this style for song selection.
        return style;
    }
}
