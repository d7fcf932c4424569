package com.galderen.orbed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.missions.MissionManager;
import com.galderen.orbed.model.Theme;
import com.galderen.orbed.settings.GameSettings;
import com.galderen.orbed.stages.views.GameView;

/**
 * The main screen that manages the visible menu, game, screens.
 */
public final class MainScreen extends BaseScreen {

    /**
     * The varies states of the game
     */
    public enum GameState {
        PAUSE,
        RUNNING,
        GAME_OVER,
        MENU,
        TUTORIAL,
        HELP,
        SHOPPING,
        SETTINGS,
        GIFTS,
        UPGRADES
    }

    /**
     * The screen viewport.
     */
    private Viewport viewport;
    /**
     * The screen camera.
     */
    private OrthographicCamera camera;
    /**
     * The sprite batch for drawing textures
     */
    private SpriteBatch batch;
    /**
     * The current state of the game.
     */
    private GameState state;
    /**
     * The view that renders the different stages of the game.
     */
    private GameView stageView;

    /**
     * Constructor for class.
     */
    public MainScreen() {
        super(ScreenType.GAME_SCREEN);
        // Registered before the theme, mission manager and view are built, so objects created
        // below can already find this screen in the registry.
        mObjectRegistry.mainScreen = this;
        // create the theme model
        mObjectRegistry.theme = new Theme();
        // create the mission manager
        mObjectRegistry.missionManager = new MissionManager();
        // create the orthographic camera for game
        camera = new OrthographicCamera(7.2f, 12.8f);
        // Half of the 7.2 x 12.8 camera size, so the view spans 0 to 7.2 by 0 to 12.8.
        camera.position.set(3.6f, 6.4f, 0);
        // create the viewport for the camera
        viewport = new ExtendViewport(720f, 1280f, camera);
        // make sure to update camera/viewport after changing all attributes
        camera.update();
        // set the initial zoom factor
        camera.zoom = 0.01f;
        // create sprite batch
        batch = new SpriteBatch();

        // create the view
        stageView = new GameView(this, camera);
        // initial state is menu
        setState(GameState.MENU);
        // The back key is caught so the game handles it instead of the system closing the app.
        Gdx.input.setCatchBackKey(true);
        // Runs last, after the registry and view are set up; platformAds must already exist in the
        // registry.
        mObjectRegistry.platformAds.loadBanner();
    }

    @Override
    public final void render(float delta) {
        super.render(delta);
        stageView.render(batch, delta);
    }

    @Override
    public final void resize(int width, int height) {
        // update the viewport
        viewport.update(width, height);
        // resize the views
        stageView.resize(width, height);
    }

    /**
     * Settings are saved on every pause, whatever the current state.
     */
    @Override
    public final void pause() {
        super.pause();
        // Only a running game drops to PAUSE; menus and other states are left as they are.
        if (state == GameState.RUNNING) {
            setState(GameState.PAUSE);
        }
        // save settings file
        GameSettings.getInstance().save();
    }

    public final GameState getState() {
        return state;
    }

    /**
     * Sets the state of the screen and tells the views to update themselves
     * on the new state.
     *
     * @param state the new state
     */
    public final void setState(GameState state) {
        // Setting the same state again does nothing, so the view is not re-notified. The view is
        // told before the field changes, so getState still returns the old state while the view
        // updates.
        if (state != this.state) {
            stageView.setState(state);
            this.state = state;
        }
    }
}
