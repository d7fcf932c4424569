package com.galderen.orbed.base;

/**
 * Base class for all object applying the SingletonRegistry pattern.
 * Every object can reach the registry with ease but does not need to care about
 * creating it/managing dependencies
 */
public class BaseObject {

    public static final String TAG = "BaseObject";

    /**
     * Created eagerly. OrbGame.dispose sets it to null and OrbGame.create makes a new one.
     */
    public static ObjectRegistry mObjectRegistry = new ObjectRegistry();
}
