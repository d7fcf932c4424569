/*
 * Draws the theme's tile texture as an endless vertical background by leapfrogging two 128-unit
 * strips past the camera. tileY1 and tileY2 are where the strips are drawn and tileY3 and tileY4
 * the next slots they jump to; scroll picks the direction from the game model's reversed flag, and
 * reloadTexture swaps the texture without moving the strips.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galderen.orbed.model.Theme;

/**
 * Scrolling background
 */

public final class ScrollingBackground extends BaseView
{
    private Texture texture;
    private Theme theme;
    private float tileY1 = 12.8f;
    private float tileY2 = 0;
    private float tileY3;
    private float tileY4;
    private float drawWidth;
    private float drawHeight;
    private float scaleX;
    private float scaleY;
    private OrthographicCamera camera;

    public ScrollingBackground(OrthographicCamera camera)
    {
        this.camera = camera;
        this.theme = mObjectRegistry.theme;
        texture = theme.tile.getTexture();

        // Size in world units at 100 pixels per unit; scaleX and scaleY become the u2 and v2
        // coordinates, so a 256-pixel-wide texture repeats 28.8 / 2.56 = 11.25 times across.
        float width = texture.getWidth() / 100f;
        float height = texture.getHeight() / 100f;

        drawWidth = 28.8f;
        // A negative height draws each strip downward from its y; the slots chain to tileY1 12.8,
        // tileY2 -115.2, tileY4 -243.2 and tileY3 -371.2.
        drawHeight = -128.0f;
        scaleX = drawWidth / width;
        scaleY = (12.8f / height) * 10f;
        tileY3 = drawHeight;
        tileY2 = tileY3 + 12.8f;
        tileY4 = tileY2 + drawHeight;
        tileY3 = tileY4 + drawHeight;
    }
    public final void scroll(SpriteBatch batch)
    {
        if (mObjectRegistry.gameModel.isReversed())
        {
            // Mirrored upward case: a strip leaps 128 above the other as the camera comes within
            // 25.6 of it.
            if ((camera.position.y) > tileY2 - 25.6f)
            {
                tileY1 = tileY2 - drawHeight;
                tileY3 = tileY2;
            }
            if (camera.position.y > tileY1 - 25.6f)
            {
                tileY2 = tileY1 - drawHeight;
                tileY4 = tileY1;
            }
            batch.draw(texture, -13.6f, tileY1, drawWidth, drawHeight,  0, 0, scaleX, scaleY);
            batch.draw(texture, -13.6f, tileY2, drawWidth, drawHeight, 0, 0, scaleX, scaleY);
        } else
        {
            // Camera moving down: within 25.6 of tileY4, strip 1 jumps there, e.g. at camera y
            // -218 it moves to -243.2, and tileY3 becomes -371.2 for strip 2.
            if (camera.position.y < tileY4 + 25.6f)
            {
                tileY1 = tileY4;
                tileY3 = tileY1 + drawHeight;
            }
            if ((camera.position.y) < tileY3 + 25.6f)
            {
                tileY2 = tileY3;
                tileY4 = tileY2 + drawHeight;
            }
            batch.draw(texture, -13.6f, tileY1, drawWidth, drawHeight,  0, 0, scaleX, scaleY);
            batch.draw(texture, -13.6f, tileY2, drawWidth, drawHeight, 0, 0, scaleX, scaleY);
        }
    }

    /**
     * Reads tile from the Theme captured in the constructor, so a theme change must update
     * that same object before this is called.
     */
    public final void reloadTexture()
    {
        texture = theme.tile.getTexture();
        float width = texture.getWidth() / 100f;
        float height = texture.getHeight() / 100f;

        scaleX = drawWidth / width;
        scaleY = (12.8f / height) * 10f;
    }
}
