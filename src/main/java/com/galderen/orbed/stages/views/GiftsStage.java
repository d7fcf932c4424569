/*
 * Builds the gifts overlay stage: a translucent background, a back button at the top-left, and a
 * centred column of three buttons, each with a caption. The button listeners receive this stage
 * and call the social platform. The stage uses a 720 by 1280 world in an ExtendViewport. resize
 * re-applies the background, button and table positions, because the world size can change with
 * the screen's shape.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.stages.widgets.ShaderButton;
import com.galderen.orbed.stages.widgets.ShaderLabel;

public final class GiftsStage extends Stage
{
    private OrthographicCamera  camera = new OrthographicCamera(720.f, 1280.f);
    private Viewport            viewport;

    private Image               background;
    private Image               backButton;

    private Table               menuTable;

    /**
     * Default constructor
     */
    public GiftsStage()
    {
        super();

        // The centre of the 720 by 1280 world, so world (0, 0) sits at the bottom-left;
        // viewport.update with true below sets the same centre.
        camera.position.set(360.f, 640.f, 0.0f);
        camera.update();

        viewport = new ExtendViewport(720.f, 1280.f, camera);

        setViewport(viewport);
        getViewport().update(720, 1280, true);

        background = new Image(BaseObject.mObjectRegistry.assets.tintedBackground);
        background.setSize(720.f, 1280.f);
        // Keeps the image's RGB and sets alpha to 0.4, a lighter dimming than the 0.75 used on the
        // game-over overlay.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        addActor(background);

        backButton = new Image(BaseObject.mObjectRegistry.assets.backButton);
        // Top-left with a 10-unit margin; for example, a world height of 1280 and a button 80 high
        // give y 1190. The x offset comes from the viewport's screen x, which is in screen pixels.
        backButton.setPosition(viewport.getScreenX() + 10.f, viewport.getWorldHeight() - backButton.getHeight() - 10.f);
        backButton.addListener(new GiftsBackListener(this));
        addActor(backButton);


        // Rows alternate a button and its caption, and each button after the first gets 70 units
        // of top padding.
        menuTable = new Table();

        ShaderButton loginButton = new ShaderButton("Login with facebook", BaseObject.mObjectRegistry.assets.skin, "blue-small");
        loginButton.addListener(new LoginClickListener(this));

        ShaderLabel livesLabel = new ShaderLabel("+5 lives permanently", BaseObject.mObjectRegistry.assets.skin, "default");
        menuTable.add(loginButton);
        menuTable.row();

        menuTable.add(livesLabel);
        menuTable.row();

        ShaderButton inviteButton = new ShaderButton("Invite 2 friends", BaseObject.mObjectRegistry.assets.skin, "blue-small");
        inviteButton.setPosition(viewport.getWorldWidth() / 2.f - inviteButton.getWidth() / 2.f, 850.f);
        inviteButton.addListener(new InviteClickListener(this));

        ShaderLabel doubleScoreLabel = new ShaderLabel("double score", BaseObject.mObjectRegistry.assets.skin, "default");
        menuTable.add(inviteButton).padTop(70.f);
        menuTable.row();

        menuTable.add(doubleScoreLabel);
        menuTable.row();

        ShaderButton rateUsButton = new ShaderButton("Rate Us", BaseObject.mObjectRegistry.assets.skin, "blue-small");
        rateUsButton.addListener(new RateClickListener(this));

        ShaderLabel pandaLabel = new ShaderLabel("save a panda.", BaseObject.mObjectRegistry.assets.skin, "default");
        menuTable.add(rateUsButton).padTop(70.f);
        menuTable.row();

        menuTable.add(pandaLabel);

        menuTable.pack();
        // Centres the packed table in the world; for example, a 400 by 600 table in a 720 by 1280
        // world goes to (160, 340).
        menuTable.setPosition(viewport.getWorldWidth() / 2.f - menuTable.getWidth() / 2.f, viewport.getWorldHeight() / 2.f - menuTable.getHeight() / 2.f);

        addActor(menuTable);
    }


    /**
     * Updates the viewport and keeps the background, back button and menu in place
     */
    public void resize(int width, int height)
    {
        // With an ExtendViewport the world can grow along one axis, so every position that depends
        // on world size is recomputed after the update.
        viewport.update(width, height, true);
        background.setSize(viewport.getWorldWidth() + viewport.getRightGutterX(), viewport.getWorldHeight());
        background.setPosition(-viewport.getRightGutterX(), 0.f);

        backButton.setPosition(viewport.getScreenX() + 10.f, viewport.getWorldHeight() - backButton.getHeight() - 10.f);
        menuTable.setPosition(viewport.getWorldWidth() / 2.f - menuTable.getWidth() / 2.f, viewport.getWorldHeight() / 2.f - menuTable.getHeight() / 2.f);
    }
}//end class
