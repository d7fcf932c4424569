/*
 * Holds the game's textures, regions, fonts, particles, sounds and music, taking them from a
 * libGDX AssetManager. loadAll only calls get, so the manager must already have loaded every path.
 * loadAll fills the fields in order through loadRegion, loadSound and loadMusic. It picks mp3
 * files on iOS and ogg elsewhere, and collects every song into the music list that SoundManager
 * stops as a group. The skin and the orb frames are read straight from files instead of through
 * the manager, which is why dispose frees them separately.
 */
package com.galderen.orbed.base;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Stores all the game assets with methods to load/unload them
 */
public final class Assets extends BaseObject implements Disposable {
    /**
     * Eleven orb frames, each its own Texture created in loadOrbFrames and not tracked by the
     * manager.
     */
    public TextureRegion[]      orbFrames;
    public TextureRegion        orbIcon;
    public TextureRegion        blueTutorialOrb;
    public TextureRegion        orbIconGray;
    public TextureRegion        whiteShelf;
    public TextureRegion        woodShelf;
    public TextureRegion        aluShelf;
    public TextureRegion        blackShelf;
    public TextureRegion        glassShelf;
    public TextureRegion        lightWoodShelf;
    public TextureRegion        giftButton;
    public TextureRegion        helpButton;
    public TextureRegion        muteButton;
    public TextureRegion        unmuteButton;
    public TextureRegion        pauseButton;
    public TextureRegion        randomTheme;
    public TextureRegion[]      themes;
    public TextureRegion        rectButton;
    public TextureRegion        blueRing;
    public TextureRegion        grayRing;
    public TextureRegion        settingsButton;
    public Skin skin;
    public Sound                clickSound;
    public Sound                orbDestroySound;
    public Sound                orbDestroyedSound;
    public Sound                chargedSound;
    public TextureRegion        missionBackground;
    public Music                songAtDawn;
    public Music                songFutureShock;
    public Music                songFutureWar;
    public Music                songGridBreaking;
    public Music                songBlownAway;
    public Music                songPayback;
    public Music                songRageForNothing;
    /**
     * Every Music returned by loadMusic, in load order; after loadAll it holds seven songs.
     */
    public Array<Music>         music;
    public TextureRegion        playButton;
    public TextureRegion        stopButton;
    public ParticleEffect       blueExplosion;
    public ParticleEffect       greenExplosion;
    public ParticleEffect       purpleExplosion;
    public ParticleEffect       redExplosion;
    public ParticleEffect       laserParticle;
    public TextureRegion        tintedBackground;
    public TextureRegion[]      backgrounds;
    public TextureRegion        achievementButton;
    public TextureRegion        leaderboardsButton;
    public TextureRegion        gameCenterButton;
    public TextureRegion        adsButton;
    public TextureRegion        backButton;


    /**
     * Created in the constructor; every path loadAll asks for must be queued and finished here
     * before loadAll runs, and dispose sets it to null.
     */
    public AssetManager assetManager;

	public Assets() {
        assetManager = new AssetManager();
	}

    /**
     * Takes all textures, particles, sounds and music from the asset manager
     */
    public final void loadAll() {
        // Backgrounds
        tintedBackground = loadRegion("data/backgrounds/tinted_background.png");
        // Index i maps to file (i+1).png, so backgrounds[0] is 1.png and backgrounds[17] is
        // 18.png.
        backgrounds = new TextureRegion[18];
        for(int i = 0; i < backgrounds.length; ++i) {
            backgrounds[i] = loadRegion("data/backgrounds/" + (i+1) +  ".png");
            // Repeat wrap lets the texture tile when it is drawn with texture coordinates beyond 0
            // to 1.
            backgrounds[i].getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        }

        // Shelves
        whiteShelf = loadRegion("data/shelves/white_shelf.png");
        woodShelf = loadRegion("data/shelves/wood_shelf.png");
        aluShelf = loadRegion("data/shelves/alu_shelf.png");
        blackShelf = loadRegion("data/shelves/black_shelf.png");
        glassShelf = loadRegion("data/shelves/glass_shelf.png");
        lightWoodShelf = loadRegion("data/shelves/light_wood_shelf.png");

        // Menu icons
        orbIcon = loadRegion("data/menu/orb_icon.png");
        orbIconGray = loadRegion("data/menu/orb_icon_gray.png");
        blueTutorialOrb = loadRegion("data/menu/orb_blue_tutorial.png");
        pauseButton = loadRegion("data/menu/pause.png");
        helpButton = loadRegion("data/menu/help.png");
        muteButton = loadRegion("data/menu/mute.png");
        unmuteButton = loadRegion("data/menu/unmute.png");
        rectButton = loadRegion("data/menu/rect.png");
        achievementButton = loadRegion("data/menu/achievement_google.png");
        leaderboardsButton = loadRegion("data/menu/leaderboards_google.png");
        gameCenterButton = loadRegion("data/menu/game_center.png");
        adsButton = loadRegion("data/menu/ads.png");
        backButton = loadRegion("data/menu/back.png");

        missionBackground = loadRegion("data/menu/mission_bg.png");

        settingsButton = loadRegion("data/menu/settings.png");

        playButton = loadRegion("data/menu/play.png");
        stopButton = loadRegion("data/menu/stop.png");

        giftButton = loadRegion("data/menu/gift.png");

        loadOrbFrames();

        // Load our regular text font
        loadSkin();

        // Particles for explosions and laser
        blueExplosion = assetManager.get("data/particles/explosion-blue", ParticleEffect.class);
        greenExplosion = assetManager.get("data/particles/explosion-green", ParticleEffect.class);
        redExplosion = assetManager.get("data/particles/explosion-red", ParticleEffect.class);
        purpleExplosion = assetManager.get("data/particles/explosion-purple", ParticleEffect.class);
        laserParticle = assetManager.get("data/particles/laser_particle", ParticleEffect.class);

        // Music/Sounds
        music = new Array<Music>();

        // The mp3 and ogg branches load the same names, so every sound and song field is set on
        // either platform.
        if(Gdx.app.getType() == Application.ApplicationType.iOS) {
            clickSound = loadSound("data/sounds/click.mp3");
            orbDestroySound = loadSound("data/sounds/orb_destroy.mp3");
            chargedSound = loadSound("data/sounds/charged.mp3");
            orbDestroyedSound = loadSound("data/sounds/orb_destroyed_1.mp3");

            songAtDawn = loadMusic("data/sounds/at_dawn.mp3");
            songFutureShock = loadMusic("data/sounds/future_shock.mp3");
            songFutureWar = loadMusic("data/sounds/future_war.mp3");
            songGridBreaking = loadMusic("data/sounds/grid_breaking.mp3");

            songBlownAway = loadMusic("data/sounds/DJVI_BlownAway.mp3");
            songPayback = loadMusic("data/sounds/DJVI_Payback.mp3");
            songRageForNothing = loadMusic("data/sounds/DJVI_Rage_For_Nothing.mp3");
        } else {
            clickSound = loadSound("data/sounds/click.ogg");
            orbDestroySound = loadSound("data/sounds/orb_destroy.ogg");
            chargedSound = loadSound("data/sounds/charged.ogg");
            orbDestroyedSound = loadSound("data/sounds/orb_destroyed_1.ogg");

            songAtDawn = loadMusic("data/sounds/at_dawn.ogg");
            songFutureShock = loadMusic("data/sounds/future_shock.ogg");
            songFutureWar = loadMusic("data/sounds/future_war.ogg");
            songGridBreaking = loadMusic("data/sounds/grid_breaking.ogg");

            songBlownAway = loadMusic("data/sounds/DJVI_BlownAway.ogg");
            songPayback = loadMusic("data/sounds/DJVI_Payback.ogg");
            songRageForNothing = loadMusic("data/sounds/DJVI_Rage_For_Nothing.ogg");
        }

        // Themes
        loadThemes();
    }

    /**
     * Loads the theme rings, the 18 theme textures and the random theme icon
     */
    private void loadThemes() {
        blueRing = loadRegion("data/themes/bluering.png");
        grayRing = loadRegion("data/themes/grayring.png");

        // Same numbering as the backgrounds: themes[i] comes from (i+1).png, for 1.png to 18.png.
        themes = new TextureRegion[18];
        for(int i = 0; i < themes.length; ++i) {
            themes[i] = loadRegion("data/themes/" + (i+1) +  ".png");
            themes[i].getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        }

        randomTheme = loadRegion("data/themes/random.png");
    }

    private void loadOrbFrames() {
        orbFrames = new TextureRegion[11];

        for(int i = 0; i < orbFrames.length; ++i) {
            // The texture is created directly, so this class owns it and dispose frees it.
            orbFrames[i] = new TextureRegion(new Texture(Gdx.files.internal("data/orbs/frame" + (i + 1) + ".png")));
        }
    }

    /**
     * Each call reads the skin JSON again and builds a new Skin, replacing the reference held in
     * skin.
     */
    public final void loadSkin() {
        skin = new Skin(Gdx.files.internal("data/fonts/uiskin.json"));

        // Linear filtering on the four font textures smooths the glyphs when they are scaled
        // below.
        skin.getFont("normal-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skin.getFont("small-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skin.getFont("medium-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skin.getFont("large-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Scale multiplies glyph size: a 10-pixel glyph draws 15 pixels in small-font, 20 in
        // medium-font and 30 in large-font, while normal-font keeps its size.
        skin.getFont("small-font").getData().setScale(1.5f);
        skin.getFont("medium-font").getData().setScale(2f);
        skin.getFont("large-font").getData().setScale(3f);
    }


    /**
     * Wraps the whole texture from the manager; the filter is set on the shared texture, so every
     * region of that texture gets it.
     */
    private TextureRegion loadRegion(final String path) {
        TextureRegion region = new TextureRegion(assetManager.get(path, Texture.class));
        region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return region;
    }

    /**
     * Returns the manager's instance for the path; AssetManager.get fails if that path has not
     * finished loading.
     */
    private Sound loadSound(final String path) {
        return assetManager.get(path, Sound.class);
    }

    /**
     * Also appends the song to music, so it must run after loadAll has created that list.
     */
    private Music loadMusic(final String path) {
        Music song = assetManager.get(path, Music.class);
        music.add(song);
        return song;
    }

    @Override
    public final void dispose() {
        // Frees everything loaded through the manager, and the orb frames read straight from
        // files. The other region and sound fields still point at these freed resources, so
        // loadAll must run again on a new manager before they are used.
        assetManager.dispose();
        assetManager = null;
        skin.dispose();
        skin = null;
        for (TextureRegion frame : orbFrames) {
            frame.getTexture().dispose();
        }
        orbFrames = null;
        backgrounds = null;
    }
}
