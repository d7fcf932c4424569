/*
 * Draws the game for whichever MainScreen state is active and routes input to match. The
 * constructor builds the HUD, a GameData and GameModel stored in mObjectRegistry, two lanes of
 * trail points, two orb managers and one overlay stage for each menu state. Each frame, render
 * switches on screen.getState(). In RUNNING it updates the model and refills lanes with fresh
 * positions; the other states redraw the world and then draw their own stage on top. setState
 * swaps the global input processor and the ad banner on a state change, and resize forwards size
 * changes to every stage.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.galderen.orbed.effects.OrbManager;
import com.galderen.orbed.effects.TrailManager;
import com.galderen.orbed.model.GameData;
import com.galderen.orbed.model.GameModel;
import com.galderen.orbed.screens.MainScreen;

/**
 * Responsible for rendering the current game screen
 *
 */
public final class GameView extends BaseView
{
    /**
     * Built with this view before the constructor body runs. Apart from this field and tutorial's
     * neighbours, the package-private fields here are the ones GameInputProcessor reads.
     */
    InputProcessor          inputProcessor  = new GameInputProcessor(this);
    MainScreen              screen;
    OrthographicCamera      camera;
    private GameHudStage    hud;
    private ScrollingBackground background;
    GameModel               model;
    private TrailManager    leftLane;
    private TrailManager    rightLane;
    OrbManager              leftEffects;
    OrbManager              rightEffects;
    Vector3                 touchPoint;
    TutorialView            tutorial;

    private MainMenuStage   menuStage;
    private PauseMenuStage  pauseStage;
    private GameOverStage   gameOverStage;
    private ShopStage       shoppingStage;
    private SettingsStage   settingsStage;
    private GiftsStage      giftsStage;
    private UpgradesStage   upgradesStage;

    /**
     * Seconds spent in TUTORIAL; the tutorial overlay appears once this passes 3.
     */
    private float           elapsedTime;
    /**
     * Scratch colour for saving the batch tint around tutorial.render, reused each frame instead
     * of allocating a new one.
     */
    private Color           savedColor = new Color();

    /**
     * Creates the game view for the given screen and camera
     */
    public GameView(MainScreen screen, OrthographicCamera camera)
    {
        super();
        mObjectRegistry.stageView  = this;

        this.screen         = screen;
        this.camera         = camera;

        hud                 = new GameHudStage();
        background          = new ScrollingBackground(this.camera);
        // GameData receives the HUD and is stored in the registry, followed by the model, so other
        // code reaches both through mObjectRegistry.
        mObjectRegistry.gameData   = new GameData(hud);
        mObjectRegistry.gameModel  = new GameModel();
        model               = mObjectRegistry.gameModel;

        leftLane            = new TrailManager();
        rightLane           = new TrailManager();

        leftEffects         = new OrbManager(model);
        rightEffects        = new OrbManager(model);

        //set up the positions for the lanes
        if (mObjectRegistry.gameData.getShowTutorial())
        {
            // With the tutorial pending, both lanes get setupPositions(5) points and no orb
            // positions go to either orb manager. Each lane reads model.getPositions() straight
            // after its own setup call, so each call must stay paired with its read.
            model.setupPositions(5);
            leftLane.setPoints(model.getPositions());

            model.setupPositions(5);
            rightLane.setPoints(model.getPositions());
        }
        else
        {
            // Otherwise the left lane gets setupPositions(2) with no orbs. Only the right lane
            // gets a generated layout, and only rightEffects receives orb positions.
            model.setupPositions(2);
            leftLane.setPoints(model.getPositions());

            model.generateOrbPositions();
            rightLane.setPoints(model.getPositions());
            rightEffects.setOrbPositions(model.getOrbPositions());
        }

        touchPoint      = new Vector3();
        tutorial        = new TutorialView();
        menuStage       = new MainMenuStage();
        pauseStage      = new PauseMenuStage();
        gameOverStage   = new GameOverStage();
        shoppingStage   = new ShopStage();
        settingsStage   = new SettingsStage();
        giftsStage      = new GiftsStage();
        upgradesStage   = new UpgradesStage();
    }//end constructor


    /**
     * Draws the world and the stage that belongs to the current game state
     */
    public void render(SpriteBatch batch, float delta)
    {
        // Each stage is acted and drawn only after batch.end(), because a Stage draws with its own
        // batch. The world is drawn first, so the overlay sits on top of it.
        switch(screen.getState())
        {
            case PAUSE:
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();
                    drawWorld(batch, delta);
                batch.end();

                pauseStage.act(delta);
                pauseStage.draw();
            break;

            case RUNNING:
                // model.update receives the camera and runs before drawing, so the frame shows the
                // state after this update.
                model.update(camera, delta);

                // Lanes advance in model time; for example, a timeScale of 1.5 with a delta of
                // 0.016 gives 0.024.
                float newLaneTime = model.getTimeScale() * delta;


                batch.setProjectionMatrix(camera.combined);
                batch.begin();

                    drawWorld(batch, newLaneTime);

                    // A lane gets new orbs once its last point is more than 9 units past the
                    // camera. That means below the camera when reversed and above it otherwise.
                    // Each lane calls generateOrbPositions for itself.
                    if (model.isReversed())
                    {
                        if (leftLane.getLastY() < camera.position.y - 9.f)
                        {
                            model.generateOrbPositions();
                            leftLane.setPoints(model.getPositions());
                            leftEffects.setOrbPositions(model.getOrbPositions());
                        }

                        if (rightLane.getLastY() < camera.position.y - 9.f)
                        {
                            model.generateOrbPositions();
                            rightLane.setPoints(model.getPositions());
                            rightEffects.setOrbPositions(model.getOrbPositions());
                        }
                    }
                    else
                    {
                        if (leftLane.getLastY() > camera.position.y + 9.f)
                        {
                            model.generateOrbPositions();
                            leftLane.setPoints(model.getPositions());
                            leftEffects.setOrbPositions(model.getOrbPositions());
                        }

                        if (rightLane.getLastY() > camera.position.y + 9.f)
                        {
                            model.generateOrbPositions();
                            rightLane.setPoints(model.getPositions());
                            rightEffects.setOrbPositions(model.getOrbPositions());
                        }
                    }

                batch.end();

                // The HUD acts on Gdx.graphics.getDeltaTime(), the raw frame time, not on the
                // scaled lane time.
                hud.act(Gdx.graphics.getDeltaTime());
                hud.draw();

            break;

            case GAME_OVER:
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();
                    drawWorld(batch, delta);
                batch.end();

                gameOverStage.act(delta);
                gameOverStage.draw();
            break;

            case MENU:
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();
                    drawWorld(batch, delta);
                batch.end();

                menuStage.act(delta);
                menuStage.draw();
            break;

            case TUTORIAL:
                // The tutorial scrolls by a fixed 0.05 units per frame, so its speed follows the
                // frame rate. Lanes are refilled with setupPositions(5) once their last point is
                // more than 9 units above the camera.
                camera.position.y -= 0.05f;
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();

                    background.scroll(batch);
                    leftLane.draw(batch, delta);
                    rightLane.draw(batch, delta);

                    if (leftLane.getLastY() > camera.position.y + 9.f)
                    {
                        model.setupPositions(5);
                        leftLane.setPoints(model.getPositions());
                    }

                    if (rightLane.getLastY() > camera.position.y + 9.f)
                    {
                        model.setupPositions(5);
                        rightLane.setPoints(model.getPositions());
                    }

                    elapsedTime += delta;

                    // The overlay waits until more than 3 seconds of tutorial time have built up.
                    if (elapsedTime > 3.f)
                    {
                        // The batch tint is saved before tutorial.render and restored after it, so
                        // any colour it sets does not carry into later draws.
                        savedColor.set(batch.getColor());
                        tutorial.render(batch, delta);

                        batch.setColor(savedColor);
                    }

                batch.end();
            break;

            case HELP:
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();

                    drawWorld(batch, delta);

                    // HELP shows the tutorial at once, with the same colour save and restore as
                    // TUTORIAL.
                    savedColor.set(batch.getColor());
                    tutorial.render(batch, delta);

                    batch.setColor(savedColor);

                batch.end();
            break;

            case SHOPPING:
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();
                    drawWorld(batch, delta);
                batch.end();

                shoppingStage.act(delta);
                shoppingStage.draw();
            break;

            case SETTINGS:
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();
                    drawWorld(batch, delta);
                batch.end();

                settingsStage.act(delta);
                settingsStage.draw();
            break;

            case GIFTS:
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();
                drawWorld(batch, delta);
                batch.end();

                giftsStage.act(delta);
                giftsStage.draw();
            break;

            case UPGRADES:
                camera.update();

                batch.setProjectionMatrix(camera.combined);
                batch.begin();
                drawWorld(batch, delta);
                batch.end();

                if (upgradesStage != null)
                {
                    upgradesStage.act(delta);
                    upgradesStage.draw();
                }
            break;
        }//end switch
    }//end method


    /**
     * Passes the new screen size on to the hud, the tutorial and all stages
     */
    public void resize(int width, int height)
    {
        // shoppingStage and settingsStage take relayout instead of resize. The HUD, the tutorial
        // and every stage get the new size so their viewports match the screen.
        hud.resize(width, height);
        menuStage.resize(width, height);
        tutorial.resize(width, height);
        pauseStage.resize(width, height);
        gameOverStage.resize(width, height);
        shoppingStage.relayout(width, height);
        settingsStage.relayout(width, height);
        giftsStage.resize(width, height);
        upgradesStage.resize(width, height);
    }

    private void drawWorld(SpriteBatch batch, float delta)
    {
        // Draw order sets the layering: background, then both trails, then both orb managers, each
        // drawn over the one before.
        background.scroll(batch);
        leftLane.draw(batch, delta);
        rightLane.draw(batch, delta);

        leftEffects.draw(camera, batch, delta);
        rightEffects.draw(camera, batch, delta);
    }//end method


    /**
     * Routes input to the processor that belongs to the passed in GameState
     * and notifies the platform controller of the change.
     *
     * @param state the game state enum
     */
    public void setState(MainScreen.GameState state)
    {
        // Each case replaces the global input processor, so afterwards only the named stage or
        // processor gets input. It also sets the banner: RUNNING and TUTORIAL hide it, and every
        // other state shows it.
        switch(state)
        {
            // Entering RUNNING resets game data, except on resume from PAUSE (the screen still
            // holds the old state here). The HUD comes first in the multiplexer, so a touch the
            // HUD handles never reaches the game processor.
            case RUNNING:
                if (screen.getState() != MainScreen.GameState.PAUSE)
                {
                    mObjectRegistry.gameData.reset();
                }
                Gdx.input.setInputProcessor(new InputMultiplexer(hud, inputProcessor));
                mObjectRegistry.platformAds.hideBanner();
            break;

            case PAUSE:
                Gdx.input.setInputProcessor(pauseStage);
                mObjectRegistry.platformAds.showBanner();
            break;

            case GAME_OVER:
                Gdx.input.setInputProcessor(gameOverStage);
                mObjectRegistry.platformAds.showBanner();
            break;

            case MENU:
                Gdx.input.setInputProcessor(menuStage);
                mObjectRegistry.platformAds.showBanner();
            break;

            case TUTORIAL:
                // TUTORIAL and HELP use the game processor alone, without the HUD. Its touchDown
                // handler moves them on to RUNNING and MENU.
                Gdx.input.setInputProcessor(inputProcessor);
                mObjectRegistry.platformAds.hideBanner();
            break;

            case HELP:
                Gdx.input.setInputProcessor(inputProcessor);
                mObjectRegistry.platformAds.showBanner();
            break;

            case SHOPPING:
                Gdx.input.setInputProcessor(shoppingStage);
                mObjectRegistry.platformAds.showBanner();
            break;

            case SETTINGS:
                Gdx.input.setInputProcessor(settingsStage);
                mObjectRegistry.platformAds.showBanner();
            break;

            case GIFTS:
                Gdx.input.setInputProcessor(giftsStage);
                mObjectRegistry.platformAds.showBanner();
            break;

            case UPGRADES:
                // refreshLabels runs on every entry to UPGRADES, before the stage starts taking
                // input.
                upgradesStage.refreshLabels();
                Gdx.input.setInputProcessor(upgradesStage);
                mObjectRegistry.platformAds.showBanner();
            break;
        }
    }


    /**
     * Reloads the background and resets the trails
     */
    public void reset()
    {
        // Reloads the background texture and resets both trails. The orb managers and game data
        // are not touched here.
        background.reloadTexture();
        leftLane.reset();
        rightLane.reset();
    }//end method
}//end class
