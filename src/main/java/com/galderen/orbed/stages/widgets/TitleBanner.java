package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galderen.orbed.base.BaseObject;

/**
 * Group that stores the section header. It consists of a background
 * with the title text centered on it.
 */
public final class TitleBanner extends Group {

    /**
     * The background that stretches across the whole screen.
     */
    private Image background;
    /**
     * The label with the title.
     */
    private ShaderLabel label;

    /**
     * Creates a banner with the passed in title.
     *
     * @param title the title to put in the label
     */
    public TitleBanner(String title) {
        // create the background and label for title banner
        background = new Image(BaseObject.mObjectRegistry.assets.tintedBackground);
        // 720 wide, the full world width used by the screens.
        background.setSize(720f, 100f);
        // Keeps the tint's RGB and sets alpha to 0.6 so the scene shows through.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.6f);
        label = new ShaderLabel(title, BaseObject.mObjectRegistry.assets.skin, "small");
        // size the group based on the background size
        setSize(background.getWidth(), background.getHeight());
        // Centered horizontally. Vertically y = 50 - text height, so 30-high text starts at y =
        // 20.
        label.setPosition(getWidth() / 2 - label.getPrefWidth() / 2, getHeight() / 2 - label.getPrefHeight());
        addActor(background);
        addActor(label);
    }
}
