/*
 * Builds and runs the game-over overlay stage: a translucent background, a column of localized
 * labels with the current and best score, and share and exit buttons whose listeners receive this
 * stage. The layout uses a 720 by 1280 world in an ExtendViewport, so all positions are in those
 * units. Each frame, act refreshes both score counters from the shared gameData. resize must be
 * called on screen changes to refit the background.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.font.FloatFormatter;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.stages.widgets.IconLabel;
import com.galderen.orbed.stages.widgets.ShaderButton;
import com.galderen.orbed.stages.widgets.ShaderLabel;

public final class GameOverStage extends Stage
{
    /**
     * Camera sized to the 720 by 1280 design resolution that every coordinate below assumes.
     */
    private OrthographicCamera  camera = new OrthographicCamera(720.f, 1280.f);
    private Viewport            viewport;
    private Image               background;

    private Localization        localizer;
    private ShaderLabel         gameOverLabel;
    private ShaderLabel         scoreLabel;
    private ShaderLabel         bestScoreLabel;
    private IconLabel           scoreCounter;
    private IconLabel           bestScoreCounter;
    private ShaderButton        exitButton;
    private ShaderButton        shareButton;
    private Table               scoreTable;
    private Table               buttonTable;


    public GameOverStage()
    {
        super();

        camera.update();
        camera.position.set(0.f, 0.f, 0.f);

        viewport = new ExtendViewport(720.f, 1280.f, camera);
        setViewport(viewport);
        // Passing true moves the camera to the world's centre, which puts world (0, 0) at the
        // bottom-left for the positions used below.
        getViewport().update(720, 1280, true);

        background = new Image(BaseObject.mObjectRegistry.assets.tintedBackground);
        background.setSize(720.f, 1280.f);
        // Keeps the image's own RGB and only sets alpha to 0.75, so the game world still shows
        // through.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.75f);
        addActor(background);

        localizer  = Localization.getInstance();

        gameOverLabel = new ShaderLabel(localizer.get("GameOver"), BaseObject.mObjectRegistry.assets.skin, "medium");
        gameOverLabel.setAlignment(Align.center, Align.center);
        scoreLabel = new ShaderLabel(localizer.get("Score"), BaseObject.mObjectRegistry.assets.skin, "default");
        scoreLabel.setAlignment(Align.center, Align.center);

        bestScoreLabel = new ShaderLabel(localizer.get("BestScore"), BaseObject.mObjectRegistry.assets.skin, "default");
        bestScoreLabel.setAlignment(Align.center, Align.center);
        // Both counters start as "0", and each origin is computed once from the counter's size at
        // this point.
        scoreCounter    = new IconLabel(null, "0");
        scoreCounter.setOrigin(scoreCounter.getWidth() / 2.f, scoreCounter.getHeight() / 2.f);
        bestScoreCounter    = new IconLabel(null, "0");
        bestScoreCounter.setOrigin(bestScoreCounter.getWidth() / 2.f, bestScoreCounter.getHeight() / 2.f);


        exitButton = new ShaderButton(localizer.get("Exit"), BaseObject.mObjectRegistry.assets.skin, "blue-medium");
        exitButton.setPosition(100.f, 400.f);
        exitButton.addListener(new ExitClickListener(this));

        // Pulses the exit button forever: 0.7 s to blue, then 0.7 s back to white, a 1.4 s cycle.
        exitButton.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.color(Color.BLUE, 0.7f), Actions.color(Color.WHITE, 0.7f))));

        shareButton = new ShaderButton(localizer.get("Share"), BaseObject.mObjectRegistry.assets.skin, "blue-medium");
        shareButton.setPosition(620.f, 400.f);
        shareButton.addListener(new ShareClickListener(this));

        scoreTable  = new Table(BaseObject.mObjectRegistry.assets.skin);
        scoreTable.setSize(720.f, 1280.f);
        scoreTable.add(gameOverLabel).expandX().center().fillX().padBottom(50.f);

        scoreTable.row();
        scoreTable.add(scoreLabel).expandX().center().fillX().padBottom(30.f);

        scoreTable.row();
        scoreTable.add(scoreCounter).expandX().center().padBottom(30.f).padTop(50.f);

        scoreTable.row();
        scoreTable.add(bestScoreLabel).expandX().center().fillX().padBottom(30.f);

        scoreTable.row();
        scoreTable.add(bestScoreCounter).expandX().center().padBottom(30.f).padTop(50.f);


        scoreTable.row();
        // pack sizes the table to its cells' preferred size, replacing the 720 by 1280 set above.
        // The table is then placed with its bottom edge at y 500.
        scoreTable.pack();
        scoreTable.setPosition(0.f, 500.f);

        addActor(scoreTable);


        buttonTable = new Table(BaseObject.mObjectRegistry.assets.skin);
        buttonTable.setSize(720.f, 1280.f);
        buttonTable.add(shareButton).center().uniformX().expandX().padBottom(30.f);

        buttonTable.row();
        buttonTable.add(exitButton).center().uniformX().expandX();

        buttonTable.pack();
        // Centres the packed button column on x 360, half the 720 width; for example, a table 300
        // wide goes to x 210.
        buttonTable.setPosition(360.f - (buttonTable.getWidth() / 2), 290.f);

        addActor(buttonTable);
    }//end constructor


    @Override
    public void act(float delta)
    {
        // super.act runs the actions first, such as the exit button pulse. The counters are then
        // set from gameData, so they show the score and high score with one decimal.
        super.act(delta);

        scoreCounter.setText(FloatFormatter.formatOneDecimal(BaseObject.mObjectRegistry.gameData.getScore()));
        bestScoreCounter.setText(FloatFormatter.formatOneDecimal(BaseObject.mObjectRegistry.gameData.getHighScore()));
    }


    public void resize(int width, int height)
    {
        // Recentring keeps world (0, 0) at the bottom-left after the extended world grows.
        viewport.update(width, height, true);
        // The background is widened by the right gutter and shifted left by the same amount, so it
        // spans from minus the gutter to the world's right edge.
        background.setSize(viewport.getWorldWidth() + viewport.getRightGutterX(), viewport.getWorldHeight());
        background.setPosition(-viewport.getRightGutterX(), 0.f);
    }
}
