/*
 * Builds the shop screen on the same 720 by 1280 virtual world as the settings stage: a dimmed
 * background, purchase and restore buttons stacked at the center, and a back button at the top
 * left. Each button gets its own listener, and relayout refits the viewport to a new screen size
 * and moves every actor to match.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.stages.widgets.ShaderButton;

/**
 * Stage for shopping / purchasing content
 */

public final class ShopStage extends Stage
{
    private OrthographicCamera camera;
    private Viewport viewport;

    private Image background;
    private ShaderButton purchaseButton;
    private ShaderButton restoreButton;
    private Image backButton;

    public ShopStage()
    {
        camera = new OrthographicCamera(720.0f, 1280.0f);
        camera.position.set(360.0f, 640.0f, 0.0f);
        camera.update();

        viewport = new ExtendViewport(720.0f, 1280.0f, camera);
        this.setViewport(viewport);
        // Sizing once here gives getWorldHeight a value before the back button is placed below.
        this.getViewport().update(720, 1280, true);

        background = new Image(BaseObject.mObjectRegistry.assets.tintedBackground);
        background.setSize(720.0f, 1280.0f);
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        addActor(background);

        purchaseButton = new ShaderButton(Localization.getInstance().get("Purchase"), BaseObject.mObjectRegistry.assets.skin, "medium");
        // Fixed coordinates for the 720 by 1280 world; relayout reproduces them, since at a height
        // of 1280 its 640 + 25 gives 665 and 640 - 100 gives 540.
        purchaseButton.setPosition(360 - purchaseButton.getWidth()/2f, 665);
        purchaseButton.addListener(new PurchaseClickListener(this));
        addActor(purchaseButton);

        restoreButton = new ShaderButton(Localization.getInstance().get("Restore"), BaseObject.mObjectRegistry.assets.skin, "medium");
        restoreButton.setPosition(360 - restoreButton.getWidth()/2f, 540);
        restoreButton.addListener(new RestoreClickListener(this));
        addActor(restoreButton);

        backButton = new Image(BaseObject.mObjectRegistry.assets.backButton);
        backButton.setPosition(viewport.getScreenX() + 10, viewport.getWorldHeight() - backButton.getHeight() - 10);
        backButton.addListener(new ShopBackListener(this));
        addActor(backButton);

    }
    public final void relayout(int width, int height)
    {
        viewport.update(width, height, true);
        // The width grows by the right gutter while x shifts left by it, keeping the right edge at
        // the world width.
        background.setSize(viewport.getWorldWidth() + viewport.getRightGutterX(), viewport.getWorldHeight());
        background.setPosition(-viewport.getRightGutterX(), 0);
        // Kept at the top-left corner with a 10-unit margin.
        backButton.setPosition(viewport.getScreenX() + 10, viewport.getWorldHeight() - backButton.getHeight() - 10);

        purchaseButton.setPosition(viewport.getWorldWidth()/2f - purchaseButton.getWidth()/2f, viewport.getWorldHeight()/2f + 25);
        restoreButton.setPosition(viewport.getWorldWidth()/2f - restoreButton.getWidth()/2f, viewport.getWorldHeight()/2f - 100);
    }
}
