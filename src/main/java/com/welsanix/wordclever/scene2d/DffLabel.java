/*
 * Label that draws its text with a given distance-field shader, swapping that shader into the
 * batch only for its own draw call.
 */
package com.welsanix.wordclever.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Label whose text is drawn with the distance-field shader.
 */
public class DffLabel extends Label {
    private final ShaderProgram shader;

    public DffLabel(CharSequence text, LabelStyle style, ShaderProgram shader) {
        super(text, style);
        this.shader = shader;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        ShaderProgram previousShader = batch.getShader();
        batch.setShader(shader);
        super.draw(batch, parentAlpha);
        // Restoring the earlier shader keeps actors drawn after this label on the batch's previous
        // shader.
        batch.setShader(previousShader);
    }
}
