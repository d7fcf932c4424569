/*
 * Builds the settings screen on a 720 by 1280 virtual world: a dimmed background, a grid of theme
 * icons ending with a random-theme icon, a back button, an audio checkbox, an iOS-only shop button
 * and a scrolling list of song rows. Each control gets its own listener class, which reads the
 * package-visible soundToggle, songItems and themeItems fields back from this stage. relayout
 * refits the viewport to a new screen size and moves the controls, and the stage's song listener
 * keeps the song rows in step with the sound manager.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.model.Theme;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.settings.GameSettings;
import com.galderen.orbed.stages.widgets.CheckBoxStyles;
import com.galderen.orbed.stages.widgets.ShaderLabel;
import com.galderen.orbed.stages.widgets.SongRow;
import com.galderen.orbed.stages.widgets.ThemeIcon;

/**
 * Settings stage
 */

public final class SettingsStage extends Stage
{
    private OrthographicCamera camera;
    private Viewport viewport;

    private boolean iosDevice;
    private Image background;
    private ShaderLabel musicLabel;
    private ShaderLabel themeLabel;
    private TextureRegion[] themeRegions;
    CheckBox soundToggle;
    private Image backButton, shopButton;
    private SongListener songListener;
    Array<SongRow> songItems;
    Array<ThemeIcon> themeItems;
    private ScrollPane songScroll;

    public SettingsStage()
    {
        songListener = new SettingsSongListener(this);

        camera = new OrthographicCamera(720.0f, 1280.0f);
        camera.position.set(360.0f, 640.0f, 0.0f);
        camera.update();

        viewport = new ExtendViewport(720.0f, 1280.0f, camera);
        this.setViewport(viewport);
        // Sizing the viewport once here gives the actors below a valid world width and height
        // before the first relayout call.
        this.getViewport().update(720, 1280, true);

        iosDevice = Gdx.app.getType() == Application.ApplicationType.iOS;

        background = new Image(BaseObject.mObjectRegistry.assets.tintedBackground);
        background.setSize(720.0f, 1280.0f);
        // Keeps the image's tint and lowers only its alpha to 0.4, dimming the texture.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        addActor(background);

        themeLabel = new ShaderLabel(Localization.getInstance().get("Theme"), BaseObject.mObjectRegistry.assets.skin, "small");
        themeLabel.setPosition(viewport.getWorldWidth()/2f - themeLabel.getWidth()/2f, 1050);
        addActor(themeLabel);

        musicLabel = new ShaderLabel(Localization.getInstance().get("Music"), BaseObject.mObjectRegistry.assets.skin, "small");
        musicLabel.setPosition(viewport.getWorldWidth()/2f - musicLabel.getWidth()/2f, 600);
        addActor(musicLabel);

        themeRegions = BaseObject.mObjectRegistry.assets.themes;
        themeItems = new Array<ThemeIcon>();

        // Icon i uses the i-th theme style, so there must be no more theme regions than styles;
        // icons fill rows of 8 spaced 90 apart, e.g. i = 9 sits at x 100, y 860.
        for (int i = 0; i < themeRegions.length; i++)
        {
            ThemeIcon item = new ThemeIcon(Theme.ThemeStyle.values()[i], themeRegions[i], BaseObject.mObjectRegistry.assets.blueRing, BaseObject.mObjectRegistry.assets.grayRing);
            item.setPosition(((i % 8) * 90) + 10, 950 - ((i / 8) * 90));
            item.addListener(new ThemeClickListener(this,item));
            item.setSelected(false);

            // Only one icon starts highlighted: the current theme's, unless the random theme is
            // on, in which case the random icon below takes the highlight.
            if (item.getStyle() == BaseObject.mObjectRegistry.theme.style && !GameSettings.getInstance().isRandomTheme())
                item.setSelected(true);

            addActor(item);
            themeItems.add(item);
        }

        ThemeIcon randomThemeItem = new ThemeIcon(Theme.ThemeStyle.THEME_1, BaseObject.mObjectRegistry.assets.randomTheme, BaseObject.mObjectRegistry.assets.blueRing, BaseObject.mObjectRegistry.assets.grayRing);
        randomThemeItem.addListener(new DefaultThemeClickListener(this, randomThemeItem));
        randomThemeItem.setSelected(false);

        if (GameSettings.getInstance().isRandomTheme())
            randomThemeItem.setSelected(true);

        // Must stay last: ThemeClickListener treats the final entry as the random icon and skips
        // it. It gets no position here, so it sits at the origin until relayout places it at index
        // themeRegions.length of the grid.
        themeItems.add(randomThemeItem);
        addActor(randomThemeItem);

        backButton = new Image(BaseObject.mObjectRegistry.assets.backButton);
        backButton.setPosition(viewport.getScreenX() + 10, viewport.getWorldHeight() - backButton.getHeight() - 10);
        backButton.addListener(new SettingsBackListener(this));
        addActor(backButton);

        soundToggle = new CheckBox("", CheckBoxStyles.createCheckBoxStyle());
        soundToggle.setPosition(viewport.getWorldWidth() - 102.0f, 1280.0f - soundToggle.getHeight() - 10);
        soundToggle.addListener(new SoundToggleListener(this));
        soundToggle.setChecked(BaseObject.mObjectRegistry.settings.isAudioEnabled());
        addActor(soundToggle);

        // shopButton exists only on iOS and relayout moves it only in that case; it is positioned
        // and wired even when it is not added to the stage.
        if (iosDevice)
        {
            shopButton = new Image(BaseObject.mObjectRegistry.assets.adsButton);
            shopButton.setPosition(viewport.getScreenX() + backButton.getWidth() + 20, viewport.getWorldHeight() - shopButton.getHeight() - 10);
            shopButton.addListener(new ShopOpenListener(this));
            // OPEN FOR ORBLINGS ONLY ONLY
            if (BaseObject.mObjectRegistry.settings.isOrblings())
                addActor(shopButton);
        }

        songItems = new Array<SongRow>();

        Table songTable = new Table();

        for (int i = 0; i < SoundManager.Songs.values().length; i++)
        {
            SongRow item = new SongRow(SoundManager.Songs.values()[i]);

            songTable.add(item).padTop(20.0f).expandX().left().align(Align.left);
            songTable.row();
            item.addListener(new SongClickListener(this, item));

            // show selected song
            if (item.getSong() == SoundManager.getInstance().getCurrentSong())
                item.setChecked(true);

            songItems.add(item);
        }

        // Packing first gives the table its full size, which then scrolls inside the pane's fixed
        // 550-unit height.
        songTable.pack();
        songScroll = new ScrollPane(songTable);
        songScroll.setHeight(550.0f);
        songScroll.setWidth(720.0f);
        songScroll.setX(20.0f);
        addActor(songScroll);

        // From here on the sound manager calls back into SettingsSongListener, which rechecks the
        // rows whenever the song changes.
        SoundManager.getInstance().setSongListener(songListener);
    }

    public final void relayout(int width, int height)
    {
        // Passing true recenters the camera on the new world, so every position below is in the
        // resized world's units.
        viewport.update(width, height, true);
        // Widened and shifted left by the same right-gutter amount, so its right edge stays at the
        // world width while it reaches further left.
        background.setSize(viewport.getWorldWidth() + viewport.getRightGutterX(), viewport.getWorldHeight());
        background.setPosition(-viewport.getRightGutterX(), 0);
        backButton.setPosition(viewport.getScreenX() + 10, viewport.getWorldHeight() - backButton.getHeight() - 10);

        for (int i = 0; i < themeItems.size; i++)
        {
            // Same 8-column grid as the constructor, centered: in a 720-wide world the offset is
            // 360 - 350 = 10, matching the first layout; this also places the random icon.
            themeItems.get(i).setPosition((camera.viewportWidth/2f - 350f) + (((i % 8) * 90)), 950 - ((i / 8) * 90));
        }

        soundToggle.setPosition(viewport.getWorldWidth() - 102.0f, viewport.getWorldHeight() - soundToggle.getHeight() - 10);
        themeLabel.setPosition(viewport.getWorldWidth()/2f - themeLabel.getWidth()/2f, 1050);
        musicLabel.setPosition(viewport.getWorldWidth()/2f - musicLabel.getWidth()/2f, 650);
        songScroll.setPosition(viewport.getWorldWidth()/2f - songScroll.getWidth()/2f, 100);

        if (iosDevice)
            shopButton.setPosition(viewport.getScreenX() + backButton.getWidth() + 20, viewport.getWorldHeight() - shopButton.getHeight() - 10);
    }

    @Override
    public final boolean keyDown(int keyCode)
    {
        // BACK returns to the menu from any state; the key still goes on to the base stage so its
        // actors see it.
        if(keyCode == Input.Keys.BACK)
            BaseObject.mObjectRegistry.mainScreen.setState(MainScreen.GameState.MENU);

        return super.keyDown(keyCode);
    }
    public interface SongListener
    {
        void onSongChanged();
    }
}
