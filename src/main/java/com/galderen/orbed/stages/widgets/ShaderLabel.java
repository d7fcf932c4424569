package com.galderen.orbed.stages.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.galderen.orbed.font.FontShader;

/**
 * Label that displays text using a custom shader.
 */
public final class ShaderLabel extends Label {

    private ShaderProgram shader;

    /**
     * Creates a label using the skin and the passed in text.
     *
     * @param text  the text to display
     * @param skin  the skin to use
     * @param style the style id to use for text
     */
    public ShaderLabel(CharSequence text, Skin skin, String style) {
        super(text, skin, style);
        this.shader = FontShader.getShader();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The shader is set only for this label's draw and reset to null afterwards, so later
        // actors use the batch's default shader.
        batch.setShader(shader);
        super.draw(batch, parentAlpha);
        batch.setShader(null);
    }
}
