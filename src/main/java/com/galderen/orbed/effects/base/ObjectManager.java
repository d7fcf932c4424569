/*
 * Base for managers that build their object pool in createPool, which subclasses call from their
 * constructors.
 */
package com.galderen.orbed.effects.base;

import com.galderen.orbed.base.BaseObject;

public abstract class ObjectManager extends BaseObject {
	protected abstract void createPool();
}
