/*
 * Draws one frame: sets the camera projection, shifts everything horizontally by xOffset through
 * the batch transform, then in one begin/end pass draws the background, words, fields, tutorial
 * text and wrong-letters panel in that order, so later items cover earlier ones. It creates the
 * SpriteBatch and passes it to FieldRenderer and WordsRenderer. updateLayout copies the grid
 * origin from GridLayout, so it must be called after GridLayout.updateLayout for the text to sit
 * in the right place.
 */
package com.welsanix.wordclever.game.renderer;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.assets.AssetManager;
import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.shaders.Shaders;

public class Renderer {

    private final SpriteBatch batch;
    private final Camera camera;

    private final Game game;
    private final WordsRenderer wordsRenderer;
    private final FieldRenderer fieldRenderer;
    private final GridLayout gridLayout;
    private final TextureRegion panel;
    private final TextureRegion backgroundTexture;
    private final BitmapFont font;
    private final Matrix3 localTransform = new Matrix3();
    private final Matrix4 batchTransform = new Matrix4();
    private final Matrix4 oldBatchTransform = new Matrix4();
    private final Shaders shaders;

    private float xOffset, gridX, gridY;

    private final Color wrongLettersColor;

    public Renderer(Game game, Camera camera, GridLayout gridLayout, WordsLayout wordsLayout, AssetManager assetManager, Shaders shaders) {
        this.camera = camera;
        this.game = game;
        this.gridLayout = gridLayout;
        this.shaders = shaders;

        batch = new SpriteBatch();

        panel = assetManager.getAtlas().findRegion("panel");
        backgroundTexture = assetManager.getAtlas().findRegion("background");
        font = assetManager.getUiSkin().getFont("medium-dff");
        // Black is the default font color; renderWrongLettersMessage fades its alpha and then sets
        // it back to this.
        font.setColor(0, 0, 0, 1);

        fieldRenderer = new FieldRenderer(game, batch, gridLayout, assetManager);
        wordsRenderer = new WordsRenderer(game, batch, wordsLayout, assetManager);

        // The int is RGBA8888 with full alpha, but the alpha is overwritten each frame from
        // wrongLettersTextVisibility.
        wrongLettersColor = new Color(0xffcc80ff);
    }

    public void updateLayout() {
        gridX = gridLayout.getGridX();
        gridY = gridLayout.getGridY();
        fieldRenderer.updateLayout();
    }

    public void render() {

        batch.setProjectionMatrix(camera.combined);
        // The board slides by xOffset: the whole board is drawn shifted right by it.
        oldBatchTransform.set(batch.getTransformMatrix());
        batch.setTransformMatrix(batchTransform.setToTranslation(xOffset, 0, 0));
        batch.begin();

        renderBackground();
        wordsRenderer.render();
        fieldRenderer.render();
        renderTutorialMessage();
        renderWrongLettersMessage();

        batch.end();
        // Restores the previous transform so the offset does not carry past this pass.
        batch.setTransformMatrix(oldBatchTransform);
    }

    private void renderBackground() {
        // A fixed 480 by 800 area at the origin, which the translation still shifts by xOffset.
        batch.draw(backgroundTexture, 0, 0, 480, 800);
    }

    public void dispose() {
        batch.dispose();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    private void renderTutorialMessage() {
        // Shows only in tutorial mode during PLAYING; levels other than 1 to 3 draw nothing but
        // still switch the shader on and off.
        if (game.isTutorial() && game.isStatePlaying()) {
            // Text is drawn with the dffShader, and the shader is reset to null afterwards so
            // later sprites use the batch default.
            batch.setShader(shaders.dffShader);
            if (game.level == 1) {
                // Positioned relative to the cached grid origin, centered across a
                // 480-wide box with wrapping.
                font.draw(batch, "Move finger across\nletters to make a word.", gridX, gridY + 160, 480, Align.center, true);
            } else if (game.level == 2) {
                font.draw(batch, "You can connect letters diagonally.", gridX, gridY + 460, 480, Align.center, true);
            } else if (game.level == 3) {
                font.draw(batch, "Find first word to unblock second word.", gridX, gridY + 400, 480, Align.center, true);
            }
            batch.setShader(null);
        }
    }

    private void renderWrongLettersMessage() {
        // Skipped when the value is exactly 0, so the panel fades in and out with the tweened
        // visibility.
        if (game.isStatePlaying() && game.wrongLettersTextVisibility != 0) {
            // The panel tint and the font alpha both follow the visibility value, so 0.5 draws
            // both at half opacity.
            wrongLettersColor.a = game.wrongLettersTextVisibility;
            batch.setShader(shaders.dffShader);
            batch.setColor(wrongLettersColor);
            batch.draw(panel, gridX, gridY + 180, 480, 105);
            font.setColor(0, 0, 0, game.wrongLettersTextVisibility);
            font.draw(batch, "Find this word somewhere else.", gridX, gridY + 270, 480, Align.center, true);
            batch.setShader(null);
            // Resets the tint and font color so later draws are not affected by the fade.
            batch.setColor(1, 1, 1, 1);
            font.setColor(0, 0, 0, 1);
        }
    }
}
