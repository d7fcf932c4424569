package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galderen.orbed.base.BaseObject;

/**
 * Icon label represents a label with an optional icon.
 */
public final class IconLabel extends Group {

    /**
     * The icon to display.
     */
    private Image icon;
    /**
     * The label to display.
     */
    private Label label;
    /**
     * Indicates if label should be shown on right of icon.
     */
    private boolean labelRight;

    /**
     * Creates an icon label with a right alignment.
     *
     * @param region the image for the icon
     * @param text   the label string
     */
    public IconLabel(TextureRegion region, String text) {
        this(region, text, "default", true);
    }

    /**
     * Creates an icon label
     *
     * @param region    the region that will be shown in the image
     * @param text      the text
     * @param iconStyle the style of fonts
     * @param isRight   true to place the label right of the icon, false to place it below
     */
    public IconLabel(TextureRegion region, String text, String iconStyle, boolean isRight) {
        labelRight = isRight;
        label = new ShaderLabel(text, BaseObject.mObjectRegistry.assets.skin, iconStyle);
        // create an image if not null
        if (region != null) {
            icon = new Image(region);
            icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
            // place label to right of icon
            if (isRight) {
                // Leaves a 20 px gap after the icon and centers the text on the icon's middle.
                label.setPosition(icon.getWidth() + 20, icon.getHeight() / 2 - label.getPrefHeight() / 2);
                // place label below icon
            } else {
                // Centered under the icon and dropped half an icon height; a 64-high icon puts the
                // label at y = -32.
                label.setPosition(icon.getWidth() / 2 - label.getPrefWidth() / 2, -icon.getHeight() / 2);
            }
            addActor(icon);
            // The size adds both widths and both heights, whichever placement is used.
            setSize(icon.getWidth() + label.getWidth(), icon.getHeight() + label.getHeight());
        }
        addActor(label);
    }

    /**
     * Sets the icon text.
     *
     * @param s the text to set
     */
    public final void setText(CharSequence s) {
        // Positions are recomputed because text bounds change with the text.
        label.setText(s);
        // reposition the label for the new text
        if (icon != null) {
            // place label to right of icon
            if (labelRight) {
                label.setPosition(icon.getWidth() + 20, icon.getHeight() / 2 - label.getPrefHeight() / 2);
                // place label below icon
            } else {
                label.setPosition(icon.getWidth() / 2 - label.getPrefWidth() / 2, -icon.getHeight() / 2);
            }
        } else {
            // Without an icon the text is centered horizontally on the group's x origin.
            label.setPosition(-label.getPrefWidth() / 2, label.getPrefHeight() / 2);
        }
    }

    @Override
    public final float getRotation() {
        // Rotation applies to the icon only; the label stays upright.
        return icon.getRotation();
    }

    @Override
    public final void setRotation(float degrees) {
        icon.setRotation(degrees);
    }

    /**
     * Returns the icon image
     *
     * @return the icon image
     */
    public final Image getIcon() {
        return icon;
    }
}
