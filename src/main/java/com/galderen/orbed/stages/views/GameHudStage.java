/*
 * Runs the in-game HUD as a scene2d stage on a 720 by 1280 extend viewport, showing score and
 * lives icon labels, a pause button, a level banner, a timed message, a power-up label, a mission
 * panel and a row of life-progress icons that draw pulls in after the actors. Game code drives it
 * through the GameStageCallbacks methods, each of which rebuilds text in one shared builder or
 * starts an actor action. act spins the icon labels and runs two timers. One sends the banner up
 * and out three seconds after showLevel, and the other hides the message three seconds after
 * showMessage. The mission panel waits just above the top edge, and showMission and clearMission
 * slide it down and back.
 */
package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.missions.Mission;
import com.galderen.orbed.stages.widgets.IconLabel;
import com.galderen.orbed.stages.widgets.MissionPanel;
import com.galderen.orbed.stages.widgets.ShaderLabel;
import com.galderen.orbed.stages.hud.GameStageCallbacks;
import com.galderen.orbed.font.FloatFormatter;
import com.galderen.orbed.font.NumberFormatter;

/**
 * A two dimensional container for various actors representing the HUD during the game.
 */
public final class GameHudStage extends Stage implements GameStageCallbacks {

	private OrthographicCamera camera;
	private Viewport viewport;
	/**
	 * Every text setter shares this builder and clears it first, so no text from an earlier call
	 * can carry over.
	 */
	private StringBuilder textBuilder;

	/**
	 * Left package-private so HideLevelLabelTask can hide the banner once its exit slide ends.
	 */
	ShaderLabel levelLabel;
	private IconLabel scoreLabel;
	private IconLabel livesLabel;
	private Image pauseButton;
	/**
	 * This one sprite is moved and drawn again for each life-progress icon.
	 */
	private Sprite lifeSprite;
	private ShaderLabel messageLabel;
	private ShaderLabel powerUpLabel;

	/**
	 * True from showLevel until act starts the exit slide. While it holds, elapsedTime counts up.
	 */
	private boolean levelLabelActive;
	/**
	 * While true, showMessage ignores new messages and act counts messageTime up.
	 */
	private boolean messageActive;
	/**
	 * elapsedTime times the level banner and messageTime the message. Starting either of
	 * them resets only its own timer to zero.
	 */
	private float elapsedTime;
	private float messageTime;

	private MissionPanel missionPanel;
	/**
	 * The number of life-progress icons draw paints, as set by setLifeProgress.
	 */
	private int lifeProgress;

	/**
	 * Creates a new 2D stage, which contains all required actors and modules to
	 * render the HUD during the game.
	 */
	public GameHudStage() {
		// Centring the camera on (360, 640) puts world (0, 0) at the bottom-left corner of the 720
		// by 1280 world.
		camera = new OrthographicCamera(720.0f, 1280.0f);
		camera.position.set(360.0f, 640.0f, 0.0f);
		camera.update();
		viewport = new ExtendViewport(720.0f, 1280.0f, camera);

		setViewport(viewport);
		// An initial update to the design size, so world coordinates hold before the first real
		// resize.
		getViewport().update(720, 1280, true);

		textBuilder = new StringBuilder();

		levelLabel = new ShaderLabel(Localization.getInstance().get("Level"), mObjectRegistry.assets.skin, "large");
		// The banner starts one world height below the bottom edge, out of sight. This is where
		// its slide-in in showLevel begins.
		levelLabel.setPosition(
				viewport.getWorldWidth() / 2.0f - levelLabel.getWidth() / 2.0f,
				-viewport.getWorldHeight() - levelLabel.getHeight() / 2.0f);
		levelLabel.setAlignment(Align.center, Align.center);
		levelLabel.setVisible(false);

		// Score sits at y 1200 and lives 70 below at 1130, both from x 0. Lives start at the
		// player model's maximum.
		scoreLabel = new IconLabel(mObjectRegistry.assets.orbIcon, "0");
		scoreLabel.setPosition(0, 1200);

		livesLabel = new IconLabel(mObjectRegistry.assets.orbIconGray, String.valueOf(mObjectRegistry.playerModel.getMaxLives()));
		livesLabel.setPosition(0, 1130);

		pauseButton = new Image(mObjectRegistry.assets.pauseButton);
		// The right edge sits 10 units in from the world's right side. resize later sets y to
		// world height minus 80, which is 1200 for a 1280-high world.
		pauseButton.setPosition(viewport.getWorldWidth() - pauseButton.getWidth() - 10.0f, 1200);
		pauseButton.addListener(new PauseButtonListener(this));

		lifeSprite = new Sprite(mObjectRegistry.assets.orbIconGray);
		messageLabel = new ShaderLabel("new highscore", mObjectRegistry.assets.skin, "small");
		// Centred around y 950 by its constructed size. showMessage centres it again by preferred
		// size once the text changes.
		messageLabel.setPosition(
				viewport.getWorldWidth() / 2.0f - messageLabel.getWidth() / 2.0f, 950 - messageLabel.getHeight() / 2.0f);
		messageLabel.setVisible(false);

		powerUpLabel = new ShaderLabel("mission", mObjectRegistry.assets.skin, "small");
		powerUpLabel.setPosition(
				viewport.getWorldWidth() / 2.0f - powerUpLabel.getWidth() / 2.0f, 900 - powerUpLabel.getHeight() / 2.0f);
		powerUpLabel.setVisible(false);
		powerUpLabel.setAlignment(Align.left, Align.center);

		missionPanel = new MissionPanel();
		// The bottom edge sits on the world's top edge, so the panel starts just out of view.
		missionPanel.setPosition(
				viewport.getWorldWidth() / 2.0f - missionPanel.getWidth() / 2.0f, viewport.getWorldHeight());

		// Actors draw in the order they are added, so the mission panel lies beneath everything
		// and the power-up label is drawn last.
		addActor(missionPanel);
		addActor(scoreLabel);
		addActor(livesLabel);
		addActor(pauseButton);
		addActor(levelLabel);
		addActor(messageLabel);
		addActor(powerUpLabel);
	}

	@Override
	public void draw() {
		// Actors draw first. The batch then has to be begun again for the life icons, because
		// Stage.draw ends it, and the icons land on top of every actor.
		super.draw();

		getBatch().begin();
		// The icons run left to right from x = 0, one per tick towards the next life, spaced by icon
		// width plus 25. With a 40-wide icon they sit at 0, 65 and 130, with their tops 5 below
		// 1280. A count of zero or less draws nothing.
		for (int position = 0; position < lifeProgress; position++) {
			lifeSprite.setPosition((lifeSprite.getWidth() + 25.0f) * position,
					1280.0f - lifeSprite.getHeight() - 5.0f);
			lifeSprite.draw(getBatch());
		}
		getBatch().end();
	}

	@Override
	public void act(float delta) {
		// Actor actions such as the banner slides and the panel moves advance here, before the
		// timers below.
		super.act(delta);

		// Both icon labels share the rotation of the score label
		float rotation = Interpolation.circle.apply(0.0f, 360.0f, 0.5f) * delta + scoreLabel.getRotation();
		// Interpolation.circle at 0.5 gives 0.5, so the factor is 180 and the labels turn 180
		// degrees per second. At delta 1/60 each frame adds 3 degrees.
		scoreLabel.setRotation(rotation);
		livesLabel.setRotation(rotation);

		if (levelLabelActive) {
			// Counts with the graphics frame time rather than the delta passed to act.
			elapsedTime += Gdx.graphics.getDeltaTime();
			// The three seconds include the one-second slide-in. The banner then moves up over one
			// second to just past the top edge, and only after that does HideLevelLabelTask hide
			// it.
			if (elapsedTime > 3.0f) {
				levelLabel.addAction(Actions.sequence(
						Actions.moveTo(
								viewport.getWorldWidth() / 2.0f - levelLabel.getWidth() / 2.0f,
								viewport.getWorldHeight() + levelLabel.getHeight() / 2.0f, 1.0f, Interpolation.linear),
						Actions.run(new HideLevelLabelTask(this))
				));
				// Clearing the flag and timer here means the exit sequence is queued only once per
				// showLevel.
				elapsedTime = 0.0f;
				levelLabelActive = false;
			}
		}

		if (messageActive) {
			messageTime += Gdx.graphics.getDeltaTime();
			// A message stays visible for 3 seconds after showMessage.
			if (messageTime > 3.0f) {
				// The message vanishes at once, with no animation.
				messageLabel.setVisible(false);
				messageTime = 0.0f;
				messageActive = false;
			}
		}
	}

	@Override
	public void showLevel(int level, int progress) {
		// The text becomes the localised word, then the level number with no space added here,
		// then a line break, then the progress followed by " %".
		textBuilder.setLength(0);
		textBuilder.append(Localization.getInstance().get("Level"));
		NumberFormatter.append(textBuilder, level);
		textBuilder.append("\n");
		NumberFormatter.append(textBuilder, progress);
		textBuilder.append(" %");

		levelLabel.setText(textBuilder);
		levelLabel.setVisible(true);
		levelLabel.setVisible(true);
		// The first moveTo has no duration, so the banner jumps below the screen before its
		// one-second slide to the centre, even if a call comes mid-animation.
		levelLabel.addAction(Actions.sequence(
				Actions.moveTo(
						viewport.getWorldWidth() / 2.0f - levelLabel.getWidth() / 2.0f,
						-viewport.getWorldHeight() - levelLabel.getHeight() / 2.0f),
				Actions.moveTo(
						viewport.getWorldWidth() / 2.0f - levelLabel.getWidth() / 2.0f,
						viewport.getWorldHeight() / 2.0f - levelLabel.getHeight() / 2.0f, 1.0f, Interpolation.linear)));
		// Each call restarts the three-second count from zero.
		elapsedTime = 0.0f;
		levelLabelActive = true;
	}

	@Override
	public void setScore(float value) {
		textBuilder.setLength(0);
		// The score appears with one decimal place.
		textBuilder.append(FloatFormatter.formatOneDecimal(value));
		scoreLabel.setText(textBuilder);
	}

	@Override
	public void showMessage(String message) {
		// Messages that arrive while one is showing are dropped, not queued, and they do not
		// extend the three seconds.
		if (!messageActive) {
			textBuilder.setLength(0);
			textBuilder.append(message);
			messageLabel.setText(textBuilder);
			// Centred by preferred size, because the text has just changed.
			messageLabel.setPosition(
					viewport.getWorldWidth() / 2.0f - messageLabel.getPrefWidth() / 2.0f,
					950 - messageLabel.getPrefHeight() / 2.0f);
			messageLabel.setVisible(true);
			messageTime = 0.0f;
			messageActive = true;
		}
	}

	@Override
	public void setLives(int count) {
		textBuilder.setLength(0);
		NumberFormatter.append(textBuilder, count);
		livesLabel.setText(textBuilder);
	}

	@Override
	public void updatePowerUp(String message, int seconds) {
		textBuilder.setLength(0);
		textBuilder.append(message);
		textBuilder.append("\n");
		NumberFormatter.append(textBuilder, seconds);

		// The message and the seconds go on two lines, centred around y = 900. They stay until
		// hidePowerUp() hides them.
		powerUpLabel.setText(textBuilder);
		// Centred again by preferred size each time, because the text grows or shrinks as the
		// seconds change.
		powerUpLabel.setPosition(
				viewport.getWorldWidth() / 2.0f - powerUpLabel.getPrefWidth() / 2.0f,
				900 - powerUpLabel.getPrefHeight() / 2.0f);
		powerUpLabel.setVisible(true);
	}

	@Override
	public void hidePowerUp() {
		powerUpLabel.setVisible(false);
	}

	@Override
	public void setLifeProgress(int count) {
		lifeProgress = count;
	}

	@Override
	public void showMission(Mission mission) {
		// A null mission leaves the panel where it is.
		if (mission != null) {
			missionPanel.setMission(mission);
			// Slides over 0.4 seconds until the panel's top is 20 below the world's top.
			missionPanel.addAction(Actions.moveTo(
					viewport.getWorldWidth() / 2.0f - missionPanel.getWidth() / 2.0f,
					viewport.getWorldHeight() - missionPanel.getHeight() - 20.0f, 0.4f));
		}
	}

	@Override
	public void clearMission() {
		// Returns over 0.4 seconds to the waiting spot above the top edge. The panel's mission
		// content is not cleared.
		missionPanel.addAction(Actions.moveTo(
				viewport.getWorldWidth() / 2.0f - missionPanel.getWidth() / 2.0f, viewport.getWorldHeight(), 0.4f));
	}

	@Override
	public void updateMissionProgress(int firstOrbs, int secondOrbs, int thirdOrbs, float secondsLeft) {
		missionPanel.setCounts(firstOrbs, secondOrbs, thirdOrbs, secondsLeft);
	}

	public void resize(int width, int height) {
		// The world may grow under an extend viewport. Only the pause button and the mission panel
		// follow the new size, while the other actors keep their fixed coordinates.
		viewport.update(width, height, true);
		pauseButton.setPosition(viewport.getWorldWidth() - pauseButton.getWidth() - 10.0f,
				viewport.getWorldHeight() - 80.0f);
		// Puts the panel back above the top edge, even one that showMission had slid down.
		missionPanel.setPosition(
				viewport.getWorldWidth() / 2.0f - missionPanel.getWidth() / 2.0f, viewport.getWorldHeight());
	}
}
