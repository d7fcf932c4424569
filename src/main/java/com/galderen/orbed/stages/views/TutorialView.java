/*
 * Draws a full-screen tutorial overlay on a fixed 720x1280 world. It shows a translucent
 * background, two guide labels near the top, and a table of four spinning orb icons with their
 * descriptions and a pulsing prompt. The table starts one world height below the screen. The first
 * render queues a one-second slide up, then a three-second delay that runs TutorialDismissTask,
 * which sets the dismissed flag read through isDismissed. reset clears pending actions and both
 * flags so the next render replays the intro.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.effects.orbs.AnimatedOrb;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.stages.widgets.IconLabel;
import com.galderen.orbed.stages.widgets.ShaderLabel;

public final class TutorialView extends BaseView {
	
	/**
	 * Package-visible so TutorialDismissTask can set it. It turns true only after the slide and
	 * delay finish, and reset clears it.
	 */
	boolean dismissed;
	/**
	 * Makes render queue the intro sequence once per reset instead of every frame.
	 */
	private boolean introStarted;
	private OrthographicCamera camera = new OrthographicCamera(720, 1280);
	private Viewport viewport;
	private Image background;
	private Localization strings;
	private Image whiteOrb;
	private Image greenOrb;
	private Image redOrb;
	private Image purpleOrb;
	private ShaderLabel blueDescription;
	private Label greenDescription;
	private Label purpleDescription;
	private Label redDescription;
	private Label touchLabel;
	private IconLabel scoreGuide;
	private IconLabel lifeGuide;
	private Table tutorialTable;

	public TutorialView(){
		super(ViewType.TUTORIAL_VIEW);
		// Centring on half the world size makes world (0, 0) the bottom-left corner.
		camera.position.set(720 / 2f, 1280 / 2f, 0f);
		camera.update();

		// ExtendViewport keeps the whole 720x1280 area visible and extends the world along one
		// axis when the screen's aspect ratio differs. resize compensates for that extension.
		viewport = new ExtendViewport(720, 1280, camera);
		background = new Image(BaseObject.mObjectRegistry.assets.tintedBackground);
		background.setSize(720, 1280);
		// Keeps the texture's tint but sets alpha to 0.75 so the scene behind stays partly
		// visible.
		background.setColor(background.getColor().r, background.getColor().g,
				background.getColor().b, 0.75f);
		strings = Localization.getInstance();
		whiteOrb = new Image(BaseObject.mObjectRegistry.assets.orbIcon);
		// The origin is set at the centre so the rotation set in render spins the icon in place
		// rather than around its corner. The other orbs do the same.
		whiteOrb.setOrigin(whiteOrb.getWidth() / 2f, whiteOrb.getHeight()/2f);
		greenOrb = new Image(BaseObject.mObjectRegistry.assets.orbIcon);
		greenOrb.setColor(Color.GREEN);
		greenOrb.setOrigin(greenOrb.getWidth() / 2f, greenOrb.getHeight()/2f);
		redOrb = new Image(BaseObject.mObjectRegistry.assets.orbIcon);
		redOrb.setColor(Color.RED);
		redOrb.setOrigin(redOrb.getWidth() / 2f, redOrb.getHeight()/2f);
		purpleOrb = new Image(BaseObject.mObjectRegistry.assets.orbIcon);
		purpleOrb.setColor(AnimatedOrb.MAGENTA);
		purpleOrb.setOrigin(purpleOrb.getWidth() / 2f, purpleOrb.getHeight()/2f);
		blueDescription = new ShaderLabel(strings.get("BlueOrbDescription"), 
				BaseObject.mObjectRegistry.assets.skin,"default");
	
		blueDescription.setAlignment(Align.center, Align.center);
		blueDescription.setWrap(true);
		greenDescription = new ShaderLabel(strings.get("GreenOrbDescription"), 
				BaseObject.mObjectRegistry.assets.skin, "default");
		greenDescription.setAlignment(Align.center, Align.center);
		greenDescription.setWrap(true);
		purpleDescription = new ShaderLabel(strings.get("PurpleOrbDescription"), 
				BaseObject.mObjectRegistry.assets.skin, "default");
		purpleDescription.setAlignment(Align.center, Align.center);
		purpleDescription.setWrap(true);
		redDescription = new ShaderLabel(strings.get("RedOrbDescription"), 
				BaseObject.mObjectRegistry.assets.skin, "default");
		redDescription.setAlignment(Align.center, Align.center);
		redDescription.setWrap(true);
		touchLabel = new ShaderLabel(strings.get("TouchToProceed"), 
				BaseObject.mObjectRegistry.assets.skin,"default");
		touchLabel.setAlignment(Align.center, Align.center);
		touchLabel.setWrap(true);
		// Fades the prompt from a light blue to white, 0.7 s each way, forever. It advances only
		// when tutorialTable.act runs, because the label is a child of the table.
		touchLabel.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
				Actions.color(new Color(0.224f, 0.706f, 0.996f, 1f), 0.7f),
				Actions.color(Color.WHITE, 0.7f))));
		scoreGuide = new IconLabel(BaseObject.mObjectRegistry.assets.orbIcon, 
				strings.get("ScoreGuide"), "default", true);
		// The guides are drawn directly in render rather than placed in the table, at fixed
		// heights of 1200 and 1130 near the top of the world.
		scoreGuide.setPosition(0f, 1200f);
		lifeGuide = new IconLabel(BaseObject.mObjectRegistry.assets.orbIconGray, 
				strings.get("LifeGuide"), "default", true);
		lifeGuide.setPosition(0f, 1130f);
		tutorialTable = new Table(BaseObject.mObjectRegistry.assets.skin);
		tutorialTable.setSize(720, 1280);
		// Rows alternate between an icon and its description, each with 20 units of padding below.
		// Descriptions use fillX so their wrapping gets the table's width.
		tutorialTable.add(whiteOrb).expandX().center().padBottom(20f);
		tutorialTable.row();
		tutorialTable.add(blueDescription).fillX().expandX().center().padBottom(20f);
		tutorialTable.row();
		tutorialTable.add(greenOrb).expandX().center().padBottom(20f);
		tutorialTable.row();
		tutorialTable.add(greenDescription).fillX().expandX().center().padBottom(20f);
		tutorialTable.row();
		tutorialTable.add(purpleOrb).expandX().center().padBottom(20f);
		tutorialTable.row();
		tutorialTable.add(purpleDescription).fillX().expandX().center().padBottom(20f);
		tutorialTable.row();
		tutorialTable.add(redOrb).expandX().center().padBottom(20f);
		tutorialTable.row();
		tutorialTable.add(redDescription).fillX().expandX().center().padBottom(20f);
		tutorialTable.row();
		tutorialTable.add(touchLabel).expandX().center().padTop(50f);
		tutorialTable.row();
		// pack resizes the table to its preferred size, replacing the 720x1280 set above. The
		// table is then placed one world height below the screen so it can slide in.
		tutorialTable.pack();
		tutorialTable.setPosition(0f, -1280f);
	}
	@Override
	public void render(SpriteBatch batch, float deltaTime) {
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// slide the tutorial in once, then allow dismissal after a short delay
		if(!introStarted){
			// The first moveTo snaps the table back to y = -1280. It then rises to y = 10 over one
			// second, and after three more seconds the task runs. As a result, isDismissed becomes
			// true about four seconds after the first render.
			tutorialTable.addAction(Actions.sequence(Actions.moveTo(0f, -1280f), 
					Actions.moveTo(0.0f, 10.0f, 1.0f),
					Actions.delay(3.0f, Actions.run(new TutorialDismissTask(this)))));
			introStarted = true;
		}

		// The background is drawn first so the guides and table appear over it.
		background.draw(batch, 1f);
		// spin the icons at a constant rate per second
		float nextRot = (Interpolation.circle.apply(0, 360, 0.5f))*deltaTime + whiteOrb.getRotation();
		// Interpolation.circle at 0.5 gives half of 360, so the rate is 180 degrees per second. At
		// a deltaTime of 0.016, about 2.9 degrees are added to the white orb's angle, and every
		// icon takes the same value.
		whiteOrb.setRotation(nextRot);
		redOrb.setRotation(nextRot);
		greenOrb.setRotation(nextRot);
		purpleOrb.setRotation(nextRot);
		lifeGuide.draw(batch, 1f);
		scoreGuide.draw(batch, 1f);
		scoreGuide.setRotation(nextRot);
		lifeGuide.setRotation(nextRot);
		// draw runs before act, so this frame's movement shows on the next frame. act also drives
		// the slide, the delay, the dismiss task and the prompt's colour cycle.
		tutorialTable.draw(batch, 1f);
		tutorialTable.act(deltaTime);
	}

	/**
	 * Polled by the owner to decide when to leave the tutorial. It stays false until the intro's
	 * delayed task has run.
	 */
	public boolean isDismissed(){
		return dismissed;
	}

	@Override
	public void resize(int width, int height) {
		// Update first so the world size and gutter values read below are current. Recentring
		// keeps world (0, 0) at the bottom-left after the extended world grows.
		viewport.update(width, height, true);
		// The background is widened by the right gutter and shifted left by the same amount, so it
		// spans beyond the 0 to world-width range on the left.
		background.setSize(viewport.getWorldWidth()+viewport.getRightGutterX(), 
				viewport.getWorldHeight());
		background.setPosition(-viewport.getRightGutterX(), 0f);
	}

	public void reset(){
		// clearActions drops an unfinished slide or a pending dismiss task, so an old run cannot
		// set dismissed after this reset. Clearing introStarted lets the next render queue the
		// intro again.
		tutorialTable.clearActions();
		tutorialTable.setPosition(0f, -1280f);
		introStarted = false;
		dismissed = false;
	}
}
