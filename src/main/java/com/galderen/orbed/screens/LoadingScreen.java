package com.galderen.orbed.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.Assets;
import com.galderen.orbed.stages.widgets.ShaderLabel;

/**
 * Screen used for loading the assets before game starts.
 */
public final class LoadingScreen extends BaseScreen {

    /**
     * The viewport for the loading screen.
     */
    private Viewport viewport;
    /**
     * Rendering camera for loading screen
     */
    private OrthographicCamera camera;
    /**
     * Sprite batch for drawing sprite regions.
     */
    private SpriteBatch batch;
    /**
     * Sprite for the orb logo.
     */
    private Sprite logo;
    /**
     * Label for showing loading message.
     */
    private ShaderLabel label;

    /**
     * Creates the loading screen and loads
     * all the assets.
     */
    public LoadingScreen() {
        // Every load below is only queued; render drives the actual loading one slice per frame.
        super(ScreenType.LOADING_SCREEN);
        // load all asset files into asset manager
        Assets assets = mObjectRegistry.assets;
        // load the backgrounds and themes
        for (int i = 0; i < 18; i++) {
            // Files are numbered 1 to 18 while i runs 0 to 17, hence i + 1.
            assets.assetManager.load("data/backgrounds/" + (i + 1) + ".png", Texture.class);
            assets.assetManager.load("data/themes/" + (i + 1) + ".png", Texture.class);
        }
        assets.assetManager.load("data/backgrounds/tinted_background.png", Texture.class);

        // load the shelves
        assets.assetManager.load("data/shelves/white_shelf.png", Texture.class);
        assets.assetManager.load("data/shelves/wood_shelf.png", Texture.class);
        assets.assetManager.load("data/shelves/alu_shelf.png", Texture.class);
        assets.assetManager.load("data/shelves/black_shelf.png", Texture.class);
        assets.assetManager.load("data/shelves/glass_shelf.png", Texture.class);
        assets.assetManager.load("data/shelves/light_wood_shelf.png", Texture.class);

        // load the menu buttons
        assets.assetManager.load("data/menu/orb_icon.png", Texture.class);
        assets.assetManager.load("data/menu/orb_icon_gray.png", Texture.class);
        assets.assetManager.load("data/menu/pause.png", Texture.class);
        assets.assetManager.load("data/menu/help.png", Texture.class);
        assets.assetManager.load("data/menu/mute.png", Texture.class);
        assets.assetManager.load("data/menu/unmute.png", Texture.class);
        assets.assetManager.load("data/menu/rect.png", Texture.class);
        assets.assetManager.load("data/menu/achievement_google.png", Texture.class);
        assets.assetManager.load("data/menu/leaderboards_google.png", Texture.class);
        assets.assetManager.load("data/menu/game_center.png", Texture.class);
        assets.assetManager.load("data/menu/ads.png", Texture.class);
        assets.assetManager.load("data/menu/back.png", Texture.class);
        assets.assetManager.load("data/menu/mission_bg.png", Texture.class);
        assets.assetManager.load("data/themes/bluering.png", Texture.class);
        assets.assetManager.load("data/themes/grayring.png", Texture.class);
        assets.assetManager.load("data/menu/settings.png", Texture.class);
        assets.assetManager.load("data/themes/random.png", Texture.class);
        assets.assetManager.load("data/menu/play.png", Texture.class);
        assets.assetManager.load("data/menu/stop.png", Texture.class);
        assets.assetManager.load("data/menu/gift.png", Texture.class);
        // load the explosion particles
        assets.assetManager.load("data/particles/explosion-blue", ParticleEffect.class);
        // Particle effect paths carry no extension and are loaded by that exact name.
        assets.assetManager.load("data/particles/explosion-green", ParticleEffect.class);
        assets.assetManager.load("data/particles/explosion-red", ParticleEffect.class);
        assets.assetManager.load("data/particles/explosion-purple", ParticleEffect.class);
        assets.assetManager.load("data/particles/laser_particle", ParticleEffect.class);
        // load the tutorial help image
        assets.assetManager.load("data/menu/orb_blue_tutorial.png", Texture.class);

        // load all the sounds
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            // load mp3's on ios
            assets.assetManager.load("data/sounds/click.mp3", Sound.class);
            // iOS gets mp3 files, other platforms get ogg. Keep both lists naming the same assets
            // so every platform loads the same set.
            assets.assetManager.load("data/sounds/orb_destroy.mp3", Sound.class);
            assets.assetManager.load("data/sounds/charged.mp3", Sound.class);
            assets.assetManager.load("data/sounds/orb_destroyed_1.mp3", Sound.class);
            // Short effects load as Sound, which is held in memory. Tracks load as Music, which is
            // streamed.
            assets.assetManager.load("data/sounds/grid_breaking.mp3", Music.class);
            assets.assetManager.load("data/sounds/future_war.mp3", Music.class);
            assets.assetManager.load("data/sounds/future_shock.mp3", Music.class);
            assets.assetManager.load("data/sounds/at_dawn.mp3", Music.class);
            assets.assetManager.load("data/sounds/DJVI_BlownAway.mp3", Music.class);
            assets.assetManager.load("data/sounds/DJVI_Payback.mp3", Music.class);
            assets.assetManager.load("data/sounds/DJVI_Rage_For_Nothing.mp3", Music.class);
        } else {
            // load ogg for other platforms

            assets.assetManager.load("data/sounds/click.ogg", Sound.class);
            assets.assetManager.load("data/sounds/orb_destroy.ogg", Sound.class);
            assets.assetManager.load("data/sounds/charged.ogg", Sound.class);
            assets.assetManager.load("data/sounds/orb_destroyed_1.ogg", Sound.class);
            assets.assetManager.load("data/sounds/grid_breaking.ogg", Music.class);
            assets.assetManager.load("data/sounds/future_war.ogg", Music.class);
            assets.assetManager.load("data/sounds/future_shock.ogg", Music.class);
            assets.assetManager.load("data/sounds/at_dawn.ogg", Music.class);
            assets.assetManager.load("data/sounds/DJVI_BlownAway.ogg", Music.class);
            assets.assetManager.load("data/sounds/DJVI_Payback.ogg", Music.class);
            assets.assetManager.load("data/sounds/DJVI_Rage_For_Nothing.ogg", Music.class);
        }

        // create a camera for the loading screen
        camera = new OrthographicCamera(720f, 1280f);
        // The world origin is the screen center, so the logo and label are placed around 0,0.
        camera.position.set(0, 0, 0);
        // create a viewport so the game can be rendered on different resolutions
        viewport = new ExtendViewport(720f, 1280f, camera);
        // false leaves the camera at 0,0 instead of re-centering it, which the logo placement
        // relies on.
        viewport.update(720, 1280, false);

        // create a sprite batch
        batch = new SpriteBatch();
        // use the blue orb image for loading screen
        TextureRegion region = new TextureRegion(new Texture("data/menu/orb_blue_tutorial.png"));
        // load the skin
        assets.loadSkin();
        // create the loading message
        label = new ShaderLabel("Loading", assets.skin, "small");
        // create the orb logo
        logo = new Sprite(region);
        // place the orb logo in the center
        logo.setOriginCenter();
        // Offsets by half the size put the sprite's center on the origin. For example, a 200-wide
        // sprite starts at x = -100.
        logo.setPosition(-logo.getWidth() / 2, -logo.getHeight() / 2);
        // position the loading label below the logo
        label.setPosition(-label.getWidth() / 2, -logo.getHeight() - label.getHeight());
    }

    @Override
    public final void render(float delta) {
        // clear screen
        Gdx.gl20.glClearColor(0, 0, 0, 1f);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Updated each frame before its matrix is handed to the batch.
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // begin batch mode
        batch.begin();
        // rotate the logo
        float rot = Interpolation.circle.apply(0f, 360f, 0.5f);
        // Interpolation.circle at 0.5 returns 0.5, so rot is 180. The logo turns 180 degrees per
        // second, about 3 degrees per frame at 60 fps, whatever the frame rate.
        logo.setRotation(rot * delta + logo.getRotation());

        logo.draw(batch);
        // Drawn after the logo, so the label stays on top.
        label.draw(batch, 1f);

        // The batch ends before asset loading, which may switch screens. update() loads a slice
        // per frame and returns true once all queued assets are done. Then loadAll, sound setup
        // and showing the main screen follow, in that order.
        batch.end();

        // if assets are loaded update the song and menu screen
        if (mObjectRegistry.assets.assetManager.update()) {
            // load the assets
            mObjectRegistry.assets.loadAll();
            // update the audio
            SoundManager.getInstance();
            // show main screen
            mObjectRegistry.screenManager.showMainScreen();
        }
    }

    @Override
    public final void resize(int width, int height) {
        // false again keeps the camera at 0,0 after a resize.
        viewport.update(width, height, false);
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void hide() {
        super.hide();
    }

    @Override
    public final void dispose() {
        super.dispose();
        batch.dispose();
        // The logo's texture was made outside the asset manager, so it is freed here.
        logo.getTexture().dispose();
    }
}
