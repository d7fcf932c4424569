/*
 * Turns raw touch and key input into game actions for a GameView, reading and writing the view's
 * package-private fields directly. Touches are unprojected through the view's camera into its
 * shared touchPoint vector and then passed to both orb managers. The current MainScreen state
 * decides what a touch does. Every handler returns false, so no event is marked as handled and
 * each stays open to any processor that follows this one.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.galderen.orbed.model.PowerUps;
import com.galderen.orbed.screens.MainScreen;

final class GameInputProcessor implements InputProcessor
{
    final GameView view;

    GameInputProcessor(GameView view)
    {
        this.view = view;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // BACK only pauses a running game; in every other state this handler ignores it.
        if (keycode == Keys.BACK && (view.screen.getState() == MainScreen.GameState.RUNNING))
        {
            view.screen.setState(MainScreen.GameState.PAUSE);
        }

        return false;
    }

    @Override
    public boolean keyUp(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyTyped(char character)
    {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        view.touchPoint.set(screenX, screenY, 0);
        view.camera.unproject(view.touchPoint);

        // Only the first pointer (index 0 or below) fires orbs, so extra fingers in a multi-touch
        // do nothing here.
        if ((view.screen.getState() == MainScreen.GameState.RUNNING) && (pointer <= 0))
        {
            view.leftEffects.onTouch(view.touchPoint);
            view.rightEffects.onTouch(view.touchPoint);
        }

        // This check runs after the orb check, so the touch that leaves the tutorial does not also
        // fire orbs. It only takes effect once the tutorial reports itself dismissed.
        if (view.screen.getState() == MainScreen.GameState.TUTORIAL && view.tutorial.isDismissed())
        {
            view.screen.setState(MainScreen.GameState.RUNNING);
            view.tutorial.reset();
        }

        if (view.screen.getState() == MainScreen.GameState.HELP)
        {
            view.screen.setState(MainScreen.GameState.MENU);
            view.tutorial.reset();
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        // While LASER is active, dragging keeps feeding positions to both orb managers, with no
        // state or pointer check.
        if (view.model.getPowerUps().getActivePowerUp() == PowerUps.PowerUp.LASER)
        {
            view.touchPoint.set(screenX, screenY, 0);
            view.camera.unproject(view.touchPoint);

            view.leftEffects.onTouch(view.touchPoint);
            view.rightEffects.onTouch(view.touchPoint);
        }

        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }
}
