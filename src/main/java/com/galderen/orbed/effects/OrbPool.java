/*
 * Pool of orbs for OrbManager; every new object is an AnimatedOrb, which loads its animation
 * frames from the shared asset registry when built.
 */
package com.galderen.orbed.effects;

import com.badlogic.gdx.utils.Pool;
import com.galderen.orbed.effects.orbs.AnimatedOrb;
import com.galderen.orbed.effects.orbs.TypedOrb;

final class OrbPool extends Pool<TypedOrb> {
	@SuppressWarnings("unused")
	final OrbManager owner;
	OrbPool(OrbManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final TypedOrb newObject() {
		return new AnimatedOrb();
	}
}
