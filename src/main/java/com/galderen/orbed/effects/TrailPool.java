package com.galderen.orbed.effects;

import com.badlogic.gdx.utils.Pool;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.sprite.SpriteActor;

/**
 * Starts with room for 20 trails. Every trail shares the theme's overlay region.
 */
final class TrailPool extends Pool<SpriteActor> {
	@SuppressWarnings("unused")
	final TrailManager owner;

	TrailPool(TrailManager owner) {
		super(20);
		this.owner = owner;
	}

	@Override
	protected final SpriteActor newObject() {
		return new SpriteActor(BaseObject.mObjectRegistry.theme.overlay);
	}
}
