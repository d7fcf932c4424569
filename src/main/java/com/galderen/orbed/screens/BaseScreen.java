/*
 * Gives every screen empty implementations of libGDX's Screen lifecycle methods, so a subclass
 * overrides only the ones it needs. It also declares the ScreenType values that a screen is built
 * with.
 */
package com.galderen.orbed.screens;

import com.badlogic.gdx.Screen;
import com.galderen.orbed.base.BaseObject;

/**
 * Base class of the game's screens. Each screen names its type and reaches the registry through
 * BaseObject.
 */
public abstract class BaseScreen extends BaseObject implements Screen {

    /**
     * The two kinds of screen; the constructor takes one of them.
     */
    public enum ScreenType {
        LOADING_SCREEN,
        GAME_SCREEN
    }

    public BaseScreen(ScreenType screenType) {
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
