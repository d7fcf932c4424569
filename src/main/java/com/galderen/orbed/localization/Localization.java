/*
 * Holds the game's texts in one static instance. initialize() loads the bundle from internal files
 * through libGDX's I18NBundle, getInstance() hands that instance out, and get() looks up a key in
 * it. Until initialize() runs, getInstance() returns null, and GameTestCase clears the static
 * field so that each launch loads the bundle again.
 */
package com.galderen.orbed.localization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * The game's texts by key. libGDX's I18NBundle reads them from the properties bundle
 * data/strings/strings.properties (a strings_xx.properties beside it serves locale xx).
 */
public final class Localization {

    private static final String BUNDLE_PATH = "data/strings/strings";

    private static Localization instance;

    private final I18NBundle bundle;

    private Localization(I18NBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Reads the bundle for the default locale. Call once Gdx.files is set, before getInstance().
     */
    public static void initialize() {
        // Each call replaces the instance with a freshly read bundle, so callers that kept the old
        // instance keep reading the old texts.
        instance = new Localization(I18NBundle.createBundle(Gdx.files.internal(BUNDLE_PATH)));
    }

    public static Localization getInstance() {
        return instance;
    }

    /**
     * Returns the text stored under key.
     */
    public String get(String key) {
        // The lookup goes through I18NBundle, which chains the locale's file to the base
        // strings.properties.
        return bundle.get(key);
    }
}
