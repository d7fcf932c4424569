package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.galderen.orbed.font.FontShader;

/**
 * Text button with custom shader.
 */
public final class ShaderButton extends TextButton {

    private ShaderProgram shader;

    /**
     * Creates a button with the passed in text and skin style.
     *
     * @param text    the text of button
     * @param skin    the skin for the button
     * @param styleId the style id of button
     */
    public ShaderButton(String text, Skin skin, String styleId) {
        super(text, skin, styleId);
        this.shader = FontShader.getShader();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The shader is set only for this button's draw and reset to null afterwards, so later
        // actors use the batch's default shader.
        batch.setShader(shader);
        super.draw(batch, parentAlpha);
        batch.setShader(null);
    }
}
