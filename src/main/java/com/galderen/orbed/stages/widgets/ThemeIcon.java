/*
 * Stacks three images in one actor, the frame, then the highlight ring, then the theme picture on
 * top, and shows the ring only when selected. apply writes this icon's style into the registry's
 * shared theme object and randomizeTheme asks that same object to randomize, so anything holding
 * that object, such as the scrolling background, sees the change once it reloads.
 */
package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.model.Theme;

/**
 * Theme icon with images
 */

public final class ThemeIcon extends Group
{
    private boolean selected;
    private Theme.ThemeStyle style;
    private Image highlight;
    private Image icon;
    private Image frame;

    public ThemeIcon(Theme.ThemeStyle style, TextureRegion region, TextureRegion highlight, TextureRegion frameRegion)
    {
        this.style = style;
        this.highlight = new Image(highlight);
        this.frame = new Image(frameRegion);
        this.icon = new Image(region);
        this.icon.setOrigin(this.icon.getWidth()/2f, this.icon.getHeight()/2f);
        // Centers the picture horizontally on the frame and vertically on the ring; the origin at
        // its center makes any scale or rotation pivot there.
        this.icon.setPosition(this.frame.getWidth()/2f - this.icon.getWidth()/2f, this.highlight.getHeight()/2f - this.icon.getHeight()/2f);

        this.setSize(this.highlight.getWidth(), this.frame.getHeight());
        this.addActor(frame);
        this.addActor(this.highlight);
        this.addActor(this.icon);
    }

    public final void setSelected(boolean selected)
    {
        this.selected = selected;

        if (selected)
            highlight.setVisible(true);
        else
            highlight.setVisible(false);
    }

    public final void apply()
    {
        BaseObject.mObjectRegistry.theme.setStyle(style);
    }

    public static void randomizeTheme()
    {
        BaseObject.mObjectRegistry.theme.randomize();
    }
    public final Theme.ThemeStyle getStyle()
    {
        return style;
    }
}
