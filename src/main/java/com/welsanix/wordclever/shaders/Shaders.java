package com.welsanix.wordclever.shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * The game's shaders. They are compiled in loadAndCompile, once the GL context exists.
 */
public class Shaders {
    public ShaderProgram dffShader;

    public void loadAndCompile() {
        // The distance-field text shader, used for every DffLabel and the board's messages.
        dffShader = new ShaderProgram(Gdx.files.internal("shaders/dff.vert"),
                Gdx.files.internal("shaders/dff.frag"));
        if (!dffShader.isCompiled()) {
            throw new GdxRuntimeException("dff shader does not compile: " + dffShader.getLog());
        }
    }
}
