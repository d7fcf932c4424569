/*
 * Adds a type, tint and two flags to the base orb: shapeShift marks orbs whose type changes over
 * time, and collected lets the manager report a passed orb just once.
 */
package com.galderen.orbed.effects.orbs;

import com.badlogic.gdx.graphics.Color;
import com.galderen.orbed.effects.base.BaseOrb;
import com.galderen.orbed.model.GameModel;

public abstract class TypedOrb extends BaseOrb {
	protected GameModel.OrbsType type;
	protected Color tint;
	protected boolean shapeShift;
	protected boolean collected;
	
	public void setTint(Color tint) {
		this.tint = tint;
	}
	
	public final GameModel.OrbsType getType() {
		return type;
	}
	
	public void setType(GameModel.OrbsType type) {
		this.type = type;
		// setType never stores SHAPE_SHIFT as the type: it sets the flag and stores NORMAL
		// instead.
		if (this.type == GameModel.OrbsType.SHAPE_SHIFT) {
			shapeShift = true;
			this.type = GameModel.OrbsType.NORMAL;
		} else {
			shapeShift = false;
		}
	}
	
	public void setTypeOnly(GameModel.OrbsType type) {
		this.type = type;
	}
	
	public final boolean isCollected() {
		return collected;
	}

	public final void markCollected() {
		collected = true;
	}

	public final boolean isShapeShift() {
		return shapeShift;
	}
}
