package com.welsanix.wordclever.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.welsanix.wordclever.shaders.Shaders;

/**
 * Text button whose label is drawn with the distance-field shader, as a DffLabel is.
 */
public class DffTextButton extends TextButton {
    private final Shaders shaders;

    public DffTextButton(String text, DffTextButtonStyle style, Shaders shaders) {
        super(text, style);
        this.shaders = shaders;
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        // Only the children, the label, get the shader; the background is drawn before them.
        ShaderProgram previousShader = batch.getShader();
        batch.setShader(shaders.dffShader);
        super.drawChildren(batch, parentAlpha);
        batch.setShader(previousShader);
    }

    /**
     * The style class the skin names.
     */
    public static class DffTextButtonStyle extends TextButtonStyle {
    }
}
