/*
 * Base for touchable orbs: a position plus a bounds rectangle used for hit tests, which
 * setPosition moves together; subclasses draw, decide what a touch does and size the bounds.
 */
package com.galderen.orbed.effects.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.galderen.orbed.base.BaseObject;

public abstract class BaseOrb extends BaseObject {
	protected Vector2 position;
	protected boolean active;
	protected Rectangle bounds;

	public BaseOrb() {
		this.bounds = new Rectangle();
		this.position = new Vector2(0, 0);
	}

	public abstract void draw(SpriteBatch batch, float delta);
	
	public final boolean containsPoint(float x, float y) {
		return bounds.contains(x, y);
	}
	
	/**
	 * Puts the bounds' corner at the position; subclasses that offset the hit area override this.
	 */
	public void setPosition(float x, float y) {
		position.set(x, y);
		bounds.setPosition(x, y);
	}
	
	public final Vector2 getPosition() {
		return position;
	}
	
	public final float getY() {
		return position.y;
	}
	
	public final float getX() {
		return position.x;
	}
	
	public final boolean isActive() {
		return active;
	}

	public abstract boolean touch(float x, float y);

	public abstract boolean remove();
}
