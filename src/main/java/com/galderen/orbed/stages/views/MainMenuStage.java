/*
 * Builds the main menu as a scene2d stage on a 720 by 1280 extend viewport. A translucent tinted
 * background lies behind centred start and upgrades buttons, a top row of icon buttons and a set
 * of audio and score buttons that depends on the platform. Each button has a listener that acts
 * only while the main screen is in the MENU state, either changing that state or switching audio
 * on or off. resize places everything again from the extended world size, in the same layout the
 * constructor uses for 720 by 1280. The back key releases the shared registry and exits the
 * process.
 */
package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.stages.widgets.ShaderButton;

/**
 * A two dimensional container for various actors representing the main menu of
 * the game.
 */
public final class MainMenuStage extends Stage {

	private OrthographicCamera camera;
	private Viewport viewport;
	/**
	 * Decides which buttons exist. Both the constructor and resize branch on it, so the branches
	 * must stay matched.
	 */
	private boolean isIos;

	private Image background;
	private ShaderButton startButton;
	private ShaderButton upgradesButton;
	private Image settingsButton;
	private Image helpButton;
	private Image musicOnButton;
	private Image musicOffButton;
	private Image soundButton;
	private Image giftsButton;
	private Image achievementsButton;
	private Image leaderboardsButton;
	private Localization strings;

	/**
	 * Instantiates a new {@code MainMenuStage}.
	 */
	public MainMenuStage() {
		// Create the camera
		camera = new OrthographicCamera(720.0f, 1280.0f);
		camera.update();
		camera.position.set(360.0f, 640.0f, 0.0f);
		strings = Localization.getInstance();

		// Create the main menu viewport
		viewport = new ExtendViewport(720.0f, 1280.0f, camera);
		setViewport(viewport);
		// Updating with centring on puts the camera at the world centre, which for a 720 by 1280
		// world is the same (360, 640) set above.
		getViewport().update(720, 1280, true);
		camera.update();

		// Check runtime platform
		isIos = Gdx.app.getType() == Application.ApplicationType.iOS;

		// Setup the background image
		background = new Image(mObjectRegistry.assets.tintedBackground);
		background.setSize(720.0f, 1280.0f);
		// Keeps the tint's colour but sets alpha to 0.4, so whatever is behind the menu shows
		// through.
		background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
		addActor(background);

		// Create user interaction elements
		startButton = new ShaderButton(strings.get("Start"), mObjectRegistry.assets.skin, "large");
		// The bottom edge is at 665. resize computes world height / 2 + 25, which gives the same
		// 665 for a 1280-high world.
		startButton.setPosition(360.0f - startButton.getWidth() / 2.0f, 665.0f);
		startButton.addListener(new StartButtonListener(this));
		addActor(startButton);

		upgradesButton = new ShaderButton(strings.get("Upgrades"), mObjectRegistry.assets.skin, "medium");
		// 540 is 640 - 100, which matches the formula in resize.
		upgradesButton.setPosition(360.0f - upgradesButton.getWidth() / 2.0f, 540.0f);
		upgradesButton.addListener(new UpgradesButtonListener(this));
		addActor(upgradesButton);

		settingsButton = new Image(mObjectRegistry.assets.settingsButton);
		// The top-row icons step leftward from the right edge by 122 each, at offsets 102, 224,
		// 346 and 468, with every top 10 units below the world's top.
		settingsButton.setPosition(
				viewport.getWorldWidth() - 102.0f,
				1280.0f - settingsButton.getHeight() - 10.0f);
		settingsButton.addListener(new SettingsButtonListener(this));
		addActor(settingsButton);

		helpButton = new Image(mObjectRegistry.assets.helpButton);
		helpButton.setPosition(
				viewport.getWorldWidth() - 224.0f,
				1280.0f - helpButton.getHeight() - 10.0f);
		helpButton.addListener(new HelpButtonListener(this));
		addActor(helpButton);

		giftsButton = new Image(mObjectRegistry.assets.giftButton);
		giftsButton.setPosition(
				viewport.getScreenX() + 10.0f, viewport.getWorldHeight() - giftsButton.getHeight() - 10.0f);
		giftsButton.addListener(new GiftsButtonListener(this));
		addActor(giftsButton);

		// iOS gets one sound button, and other platforms get a music on/off pair and the Play Games
		// achievements and leaderboard buttons. Only the buttons created here are non-null, so
		// resize must branch the same way.
		if (isIos) {
			soundButton = new Image(mObjectRegistry.assets.muteButton);
			soundButton.setPosition(
					viewport.getWorldWidth() - 346.0f,
					1280.0f - soundButton.getHeight() - 10.0f);

			soundButton.addListener(new SoundButtonListener(this));
			addActor(soundButton);
		} else {
			musicOnButton = new Image(mObjectRegistry.assets.unmuteButton);
			musicOnButton.setPosition(viewport.getWorldWidth() - 346.0f,
					viewport.getWorldHeight() - musicOnButton.getHeight() - 10.0f);
			musicOnButton.addListener(new MusicOnButtonListener(this));
			addActor(musicOnButton);

			musicOffButton = new Image(mObjectRegistry.assets.muteButton);
			musicOffButton.setPosition(viewport.getWorldWidth() - 468.0f,
					viewport.getWorldHeight() - musicOffButton.getHeight() - 10.0f);
			musicOffButton.addListener(new MusicOffButtonListener(this));
			addActor(musicOffButton);

			// The Play Games pair sits 15 units either side of the centre, below the upgrades
			// button and well above the banner: 390 is 640 - 250.
			achievementsButton = new Image(mObjectRegistry.assets.achievementButton);
			achievementsButton.setPosition(345.0f - achievementsButton.getWidth(), 390.0f);
			achievementsButton.addListener(new AchievementsButtonListener(this));
			addActor(achievementsButton);

			leaderboardsButton = new Image(mObjectRegistry.assets.leaderboardsButton);
			leaderboardsButton.setPosition(375.0f, 390.0f);
			leaderboardsButton.addListener(new LeaderboardsButtonListener(this));
			addActor(leaderboardsButton);
		}
	}

	@Override
	public void act(float delta) {
		// Only passes the call on. Listeners and actor actions run inside super.act.
		super.act(delta);
	}

	/**
	 * The handler for {@code resize} events. This method updates the viewport and repositions the contained
	 * elements to fit into it.
	 *
	 * @param width
	 *        The new width in pixels.
	 * @param height
	 *        The new height in pixels.
	 */
	public void resize(int width, int height) {
		viewport.update(width, height, true);

		// The background grows wider by the right gutter value and shifts left by the same amount,
		// so its right edge stays at the world width.
		background.setSize(viewport.getWorldWidth() + viewport.getRightGutterX(), viewport.getWorldHeight());
		background.setPosition(-viewport.getRightGutterX(), 0);

		settingsButton.setPosition(
				viewport.getWorldWidth() - 102.0f,
				viewport.getWorldHeight() - settingsButton.getHeight() - 10.0f);

		helpButton.setPosition(viewport.getWorldWidth() - 224.0f,
				viewport.getWorldHeight() - helpButton.getHeight() - 10.0f);

		if (isIos) {
			soundButton.setPosition(viewport.getWorldWidth() - 346.0f,
					viewport.getWorldHeight() - soundButton.getHeight() - 10.0f);
		} else {
			musicOnButton.setPosition(viewport.getWorldWidth() - 346.0f,
					viewport.getWorldHeight() - musicOnButton.getHeight() - 10.0f);
			musicOffButton.setPosition(viewport.getWorldWidth() - 468.0f,
					viewport.getWorldHeight() - musicOffButton.getHeight() - 10.0f);
			// For a 720-wide, 1280-high world, the achievements button ends at x 345 and the
			// leaderboards button starts at 375, both at y 390, as in the constructor.
			achievementsButton.setPosition(viewport.getWorldWidth() / 2.0f - 15.0f - achievementsButton.getWidth(),
					viewport.getWorldHeight() / 2.0f - 250.0f);
			leaderboardsButton.setPosition(viewport.getWorldWidth() / 2.0f + 15.0f,
					viewport.getWorldHeight() / 2.0f - 250.0f);
		}

		// For a 1280-high world the start button lands at 665 and the upgrades button at 540. A
		// taller world keeps both near the vertical centre.
		startButton.setPosition(viewport.getWorldWidth() / 2.0f - startButton.getWidth() / 2.0f,
				viewport.getWorldHeight() / 2.0f + 25.0f);
		upgradesButton.setPosition(viewport.getWorldWidth() / 2.0f - upgradesButton.getWidth() / 2.0f,
				viewport.getWorldHeight() / 2.0f - 100.0f);

		giftsButton.setPosition(
				viewport.getScreenX() + 10.0f, viewport.getWorldHeight() - giftsButton.getHeight() - 10.0f);
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Only the back key counts as handled. Any other key returns false so other processors can
		// still receive it.
		boolean result = false;

		if (keyCode == Keys.BACK) {
			// Releases the shared registry and then clears the static reference before asking the
			// application to exit and ending the process.
			mObjectRegistry.release();
			mObjectRegistry = null;
			Gdx.app.exit();
			System.exit(0);
			result = true;
		}

		return result;
	}
}
