/*
 * Builds the upgrade shop as a scene2d stage over a 720x1280 world: a translucent background, a
 * back button, a spinning coin counter and a scrolling table of upgrade cards. Each card is wired
 * to its own click listener. The listeners read the package-visible fields player, strings,
 * coinsLabel and blueRow to buy upgrades and refresh text. Green, purple and red cards switch to a
 * max-level display at construction when the model reports them maxed. refreshLabels and resize
 * let the owner resync text and reposition widgets.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.effects.orbs.AnimatedOrb;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.model.PlayerModel.UpgradeType;
import com.galderen.orbed.stages.widgets.IconLabel;
import com.galderen.orbed.stages.widgets.TitleBanner;
import com.galderen.orbed.stages.widgets.UpgradeCard;

public final class UpgradesStage extends Stage {
	/**
	 * Taken from the shared registry, so upgrades bought here change the same model that
	 * MenuReturnListener saves.
	 */
	PlayerModel player = BaseObject.mObjectRegistry.playerModel;
	private OrthographicCamera camera = new OrthographicCamera(720, 1280);
	private Viewport viewport;
	private Image background;
	Localization strings;
	private Image backButton;
	IconLabel coinsLabel;
	private Table upgradeTable;
	UpgradeCard blueRow;
	private ScrollPane scrollPane;

	public UpgradesStage(){
		camera.position.set(720 / 2f, 1280 / 2f, 0f);
		camera.update();
		viewport = new ExtendViewport(720, 1280, camera);
		setViewport(viewport);
		// Applying 720x1280 with centring right away gives the world-size values used for the
		// initial placement below, before any real resize call.
		getViewport().update(720, 1280, true);
		background = new Image(BaseObject.mObjectRegistry.assets.tintedBackground);
		background.setSize(720, 1280);
		background.setColor(background.getColor().r, background.getColor().g,
				background.getColor().b, 0.4f);
		this.addActor(background);
		strings = Localization.getInstance();
		backButton = new Image(BaseObject.mObjectRegistry.assets.backButton);
		// Places the button at the top-left with a 10-unit margin. resize repeats the same formula
		// for new screen sizes.
		backButton.setPosition(viewport.getScreenX() + 10f,
				viewport.getWorldHeight()
				- backButton.getHeight() - 10f);
		backButton.addListener(new MenuReturnListener(this));
		addActor(backButton);
		coinsLabel = new IconLabel(BaseObject.mObjectRegistry.assets.orbIcon, 
				String.valueOf(player.getCurrency()));
		// Right-aligned 35 units in from the world's right edge. resize uses 40 units instead.
		coinsLabel.setPosition(viewport.getWorldWidth()
				- coinsLabel.getWidth() - 35f, viewport.getWorldHeight() 
				- coinsLabel.getHeight() - 10f);
		this.addActor(coinsLabel);
		upgradeTable = new Table();
		upgradeTable.add(new TitleBanner("Orb upgrades"));
		upgradeTable.row();
		blueRow = new UpgradeCard(new Image(BaseObject.mObjectRegistry.assets.orbIcon), 
				strings.get("ScoreMultiplier"), player.getUpgradeCost(UpgradeType.BLUE),
				String.format("%.1f", player.computeScoreMultiplier())+" x");
		// The blue row is kept as a field because BlueUpgradeListener and refreshLabels rewrite
		// it. The other cards are reached only through their own listeners.
		blueRow.addUpgradeListener(new BlueUpgradeListener(this));
		upgradeTable.add(blueRow);
		upgradeTable.row();
		UpgradeCard greenRow = new UpgradeCard(new Image(BaseObject.mObjectRegistry.assets.orbIcon), 
				strings.get("BlastRadius"), player.getUpgradeCost(UpgradeType.GREEN),
				String.valueOf(player.getGreenLevel()));
		greenRow.setIconColor(Color.GREEN);
		greenRow.addUpgradeListener(new GreenUpgradeListener(this, greenRow));

		// A card for an upgrade that is already maxed shows the max-level display from the start,
		// the same state GreenUpgradeListener switches to when a purchase fails.
		if(player.isMaxed(PlayerModel.UpgradeType.GREEN)){
			greenRow.setMaxLevel(String.valueOf(player.getGreenLevel()));
		}
		upgradeTable.add(greenRow).padTop(50f);
		upgradeTable.row();
		UpgradeCard purpleRow = new UpgradeCard(new Image(BaseObject.mObjectRegistry.assets.orbIcon), 
				strings.get("SlowMotionDuration"), player.getUpgradeCost(UpgradeType.PURPLE),
				String.format("%.1f", player.getSlowMotionDuration()) + strings.get("Seconds"));
		purpleRow.setIconColor(AnimatedOrb.MAGENTA);
		purpleRow.addUpgradeListener(new PurpleUpgradeListener(this, purpleRow));

		if(player.isMaxed(UpgradeType.PURPLE)){
			purpleRow.setMaxLevel(String.format("%.1f", player.getSlowMotionDuration()) 
					+ strings.get("Seconds"));
		}
		upgradeTable.add(purpleRow).padTop(50f);
		upgradeTable.row();
		UpgradeCard redRow = new UpgradeCard(new Image(BaseObject.mObjectRegistry.assets.orbIcon), 
				strings.get("TimeWarpDuration"), player.getUpgradeCost(PlayerModel.UpgradeType.RED),
				String.format("%.1f", player.getTimeWarpDuration()) + strings.get("Seconds"));
		redRow.setIconColor(Color.RED);
		redRow.addUpgradeListener(new RedUpgradeListener(this, redRow));
		if(player.isMaxed(UpgradeType.RED)){
			redRow.setMaxLevel(String.format("%.1f", player.getTimeWarpDuration()) + strings.get("Seconds"));
		}
		upgradeTable.add(redRow).padTop(50f);
		upgradeTable.row();
		upgradeTable.add(new TitleBanner("Powerup upgrades"));
		upgradeTable.row();
		// The powerup cards are built with a null icon, and no max check is made for them here.
		UpgradeCard laserRow = new UpgradeCard(null, 
				strings.get("LaserDuration"), player.getUpgradeCost(PlayerModel.UpgradeType.LASER),
				String.format("%.1f", player.getLaserDuration()) + strings.get("Seconds"));
		laserRow.addUpgradeListener(new LaserUpgradeListener(this, laserRow));
		upgradeTable.add(laserRow).padTop(50f);
		upgradeTable.row();
		UpgradeCard explosiveRow = new UpgradeCard(null, 
				strings.get("ExplosiveDuration"), player.getUpgradeCost(PlayerModel.UpgradeType.EXPLOSIVE),
				String.format("%.1f", player.getExplosionsDuration()) + strings.get("Seconds"));
		explosiveRow.addUpgradeListener(new ExplosiveUpgradeListener(this, explosiveRow));
		upgradeTable.add(explosiveRow).padTop(50f);
		upgradeTable.row();
		// The table is packed before wrapping so the scroll pane knows its full size to scroll
		// through.
		upgradeTable.pack();
		scrollPane = new ScrollPane(upgradeTable);
		// The pane is 720 wide and 1050 tall. Until resize positions it at y = 100 it sits at (0,
		// 0).
		scrollPane.setHeight(1050f);
		scrollPane.setWidth(720f);
		this.addActor(scrollPane);
	}

	/**
	 * Only the coin count and the blue row are refreshed, for example after currency changes
	 * elsewhere in the game. The other cards keep their last text.
	 */
	public void refreshLabels(){
		coinsLabel.setText(String.valueOf(player.getCurrency()));
		blueRow.setLevelInfo(player.getUpgradeCost(PlayerModel.UpgradeType.BLUE), 
				String.format("%.1f", player.computeScoreMultiplier())+" x");
	}

	@Override
	public void act(float delta) {
		// super.act runs the actors' actions first. The coin icon then gains 180 degrees per
		// second, because Interpolation.circle at 0.5 yields half of 360.
		super.act(delta);
		// spin the coin icon at a constant rate per second
		float nextRot = (Interpolation.circle.apply(0, 360, 0.5f)) * delta + coinsLabel.getRotation();
		coinsLabel.setRotation(nextRot);
	}

	public void resize(int width, int height){
		// Centring is applied so world (0, 0) stays at the bottom-left. The world-size getters
		// below then return the updated extended values.
		viewport.update(width, height, true);
		background.setSize(viewport.getWorldWidth()+viewport.getRightGutterX(), 
				viewport.getWorldHeight());
		background.setPosition(-viewport.getRightGutterX(), 0f);
		backButton.setPosition(viewport.getScreenX() + 10f, viewport.getWorldHeight() - 
				backButton.getHeight() - 10f);
		// Centres the 720-wide pane horizontally. With a world width of 800, x = 400 - 360 = 40.
		// It also lifts the pane 100 units from the bottom.
		scrollPane.setPosition(viewport.getWorldWidth()/2f - scrollPane.getWidth()/2f, 100f);
		coinsLabel.setPosition(viewport.getWorldWidth() - coinsLabel.getWidth() - 40f, 
				viewport.getWorldHeight() - coinsLabel.getHeight() - 10f);
	}
}
