/*
 * Sprite sized at 100 pixels per world unit, so a 256×128 region becomes 2.56×1.28.
 */
package com.galderen.orbed.font;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class RegionSprite extends Sprite {


    public RegionSprite(TextureRegion region) {
        super(region);
        setSize(region.getRegionWidth() / 100.0f, region.getRegionHeight() / 100.0f);
    }


}
