/*
 * Draws one sprite at the orb's position; touch and remove both report false, and updateRegion
 * swaps the sprite to the current theme's overlay.
 */
package com.galderen.orbed.sprite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galderen.orbed.effects.base.BaseOrb;
import com.galderen.orbed.font.RegionSprite;

public final class SpriteActor extends BaseOrb {
	
	private Sprite sprite;
		
	public SpriteActor(TextureRegion region) {
		sprite = new RegionSprite(region);

	}
	
	@Override
	public final void draw(SpriteBatch spriteBatch, float delta) {
		// The position is copied on every draw, so moving the orb moves the sprite.
		sprite.setPosition(position.x, position.y);
		sprite.draw(spriteBatch);		
	}
	
	@Override
	public final boolean touch(float x, float y) {
		return false;
	}
	
	@Override
	public final boolean remove() {
		return false;
	}

	public final void updateRegion() {
		if (sprite != null) sprite.setRegion(mObjectRegistry.theme.overlay);
	}

}
