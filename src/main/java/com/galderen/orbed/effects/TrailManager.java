/*
 * Holds the trail sprites drawn along a path: setPoints rebuilds them from pooled SpriteActors at
 * each x,y pair, draw renders them in order, and reset makes each one refresh its region.
 */
package com.galderen.orbed.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.galderen.orbed.effects.base.ObjectManager;
import com.galderen.orbed.sprite.SpriteActor;

public final class TrailManager extends ObjectManager {
	private Array<SpriteActor> trails;
	private Pool<SpriteActor> pool;
	private float lastY = 0f;

	public TrailManager() {
		this.trails = new Array<SpriteActor>();

		createPool();
	}
	
	@Override
	protected final void createPool() {
		pool = new TrailPool(this);
	}

	public final void draw(SpriteBatch batch, float delta) {
		for (SpriteActor trail : trails) {
			trail.draw(batch, delta);
		}
	}

	/**
	 * Points are x,y pairs; lastY ends as the y of the final pair, and an empty array keeps the
	 * previous value.
	 */
	public final void setPoints(float[] points) {
		for (SpriteActor trail : trails) {
			pool.free(trail);
		}
		trails.clear();
		for(int i = 0; i <  points.length; i = i+2) {
			SpriteActor trail = pool.obtain();
			trail.setPosition(points[i], points[i + 1]);
			trails.add(trail);
			lastY  = points[i + 1];
		}
	}

	public final float getLastY() {
		return lastY;
	}
	
	public final void reset() {
		for (SpriteActor trail : trails) {
			trail.updateRegion();
		}
	}
}
