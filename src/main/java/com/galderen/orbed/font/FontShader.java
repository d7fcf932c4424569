/*
 * Builds and caches a single libGDX shader that draws distance-field text. The fragment stage
 * reads the texture's alpha as a distance and turns it into a smooth edge. The static field is
 * filled when the class loads, and getShader() rebuilds it only if the field has been set to null.
 */
package com.galderen.orbed.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class FontShader {

    /**
     * Public and assignable, so setting it to null makes the next getShader() call compile a new
     * program.
     */
    public static ShaderProgram shader = createShader();

    public static ShaderProgram getShader() {
        if (shader == null) {
            shader = createShader();
        }

        return shader;
    }

    private static ShaderProgram createShader() {
        // With pedantic off, libGDX does not throw when code sets a uniform or attribute that the
        // program lacks.
        ShaderProgram.pedantic = false;

        String vertexShader = "uniform mat4 u_projTrans;\n" +

                "\n" +

                "attribute vec4 a_position;\n" +

                "attribute vec2 a_texCoord0;\n" +

                "attribute vec4 a_color;\n" +

                "\n" +

                "varying vec4 v_color;\n" +

                "varying vec2 v_texCoord;\n" +

                "\n" +

                "void main() {\n" +

                "    gl_Position = u_projTrans * a_position;\n" +

                "    v_texCoord = a_texCoord0;\n" +

                "    v_color = a_color;\n" +

                "}";

        // smoothstep ramps alpha from 0 at distance 0.4375 to 1 at 0.5625 (0.5 ± 1/16), and the
        // vertex colour's own alpha is not used.
        String fragmentShader = "#ifdef GL_ES\n" +

                "precision mediump float;\n" +

                "#endif\n" +

                "\n" +

                "uniform sampler2D u_texture;\n" +

                "\n" +

                "varying vec4 v_color;\n" +

                "varying vec2 v_texCoord;\n" +

                "\n" +

                "const float smoothing = 1.0/16.0;\n" +

                "\n" +

                "void main() {\n" +

                "    float distance = texture2D(u_texture, v_texCoord).a;\n" +

                "    float alpha = smoothstep(0.5 - smoothing, 0.5 + smoothing, distance);\n" +

                "    gl_FragColor = vec4(v_color.rgb, alpha);\n" +

                "}";

        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);

        // A failed compile is only logged, and the program is returned anyway.
        if (!shader.isCompiled()) {
            Gdx.app.error("fontShader", "compilation failed:\n" + shader.getLog());
        }

        return shader;
    }

}
