package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.stages.widgets.ShaderButton;
import com.galderen.orbed.stages.widgets.ShaderLabel;

/**
 * A two dimensional container for various actors representing the pause menu of the game.
 */
public final class PauseMenuStage extends Stage {

	private OrthographicCamera camera;

	private Viewport viewport;
	private Image background;
	private Localization strings;
	private ShaderLabel titleLabel;
	private TextButton resumeButton;
	private TextButton exitButton;

	/**
	 * Instantiates a new {@code PauseMenuStage}.
	 */
	public PauseMenuStage() {
		camera = new OrthographicCamera(720.0f, 1280.0f);
		camera.update();
		// The centred viewport update below replaces this origin with (360, 640), the middle of
		// the 720 by 1280 world.
		camera.position.set(0.0f, 0.0f, 0.0f);

		// Create the pause menu viewport
		viewport = new ExtendViewport(720.0f, 1280.0f, camera);
		setViewport(viewport);
		getViewport().update(720, 1280, true);

		// Create the background actor
		background = new Image(mObjectRegistry.assets.tintedBackground);
		background.setSize(720.0f, 1280.0f);
		// Alpha 0.75 makes this backdrop more opaque than the main menu's 0.4.
		background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.75f);
		addActor(background);

		// Create the title actor
		strings = Localization.getInstance();
		titleLabel = new ShaderLabel(strings.get("Pause"), mObjectRegistry.assets.skin, "large");
		// The title is centred on x = 360 by its text bounds rather than its actor width. At y =
		// 800 it sits above resume at 600 and exit at 500.
		titleLabel.setPosition(360 - titleLabel.getPrefWidth() / 2.0f, 800.0f);
		addActor(titleLabel);

		// Create the resume button actor
		resumeButton = new ShaderButton(strings.get("Resume"), mObjectRegistry.assets.skin, "small");
		resumeButton.setPosition(360 - resumeButton.getWidth() / 2.0f, 600.0f);
		resumeButton.addListener(new ResumeClickListener(this));
		addActor(resumeButton);

		// Create the exit button actor
		exitButton = new ShaderButton(strings.get("Exit"), mObjectRegistry.assets.skin, "small");
		exitButton.setPosition(360 - exitButton.getWidth() / 2.0f, 500.0f);
		exitButton.addListener(new QuitClickListener(this));
		addActor(exitButton);
	}

	/**
	 * The handler for {@code resize} events. This method updates the viewport and fits the background into it.
	 *
	 * @param width
	 *        The new width in pixels.
	 * @param height
	 *        The new height in pixels.
	 */
	public void resize(int width, int height) {
		// Recentring keeps world (0, 0) at the bottom-left, and only the background is refitted.
		// The title and buttons keep their positions in the 720 by 1280 world.
		viewport.update(width, height, true);

		background.setSize(viewport.getWorldWidth() + viewport.getRightGutterX(), viewport.getWorldHeight());
		background.setPosition(-viewport.getRightGutterX(), 0);
	}
}
