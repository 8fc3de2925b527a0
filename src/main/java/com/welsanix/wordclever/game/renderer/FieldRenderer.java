/*
 * Draws the board's connections and fields with a shared SpriteBatch that the caller must already
 * have begun. Connections go first so that fields cover their ends, then resting fields, then
 * picked-up or moving ones on top. Colors come from a Colors palette: the grid's current color for
 * connections and picked fields, each field's own color once it is moving or solved, and the
 * non-picked pair otherwise. Each draw method resets the batch tint to white afterwards.
 */
package com.welsanix.wordclever.game.renderer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welsanix.wordclever.assets.AssetManager;
import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.model.grid.Connection;
import com.welsanix.wordclever.game.model.grid.Field;

public class FieldRenderer {

    private final Game game;
    private final SpriteBatch batch;
    private final GridLayout gridLayout;
    private final Colors colors;

    private final TextureRegion connectionTexture;
    private final TextureRegion fieldTexture;
    private final TextureRegion[] letterTextures;

    public FieldRenderer(final Game game, SpriteBatch batch, GridLayout gridLayout, AssetManager assetManager) {
        this.game = game;
        this.batch = batch;
        this.gridLayout = gridLayout;
        colors = new Colors();

        connectionTexture = assetManager.getAtlas().findRegion("connection_white");
        fieldTexture = assetManager.getAtlas().findRegion("field_white");
        // One region per letter A to Z, named letter-0 to letter-25; renderLetter indexes it by
        // the letter minus 'A'.
        letterTextures = new TextureRegion[26];
        for (int i = 0; i < letterTextures.length; i++) {
            letterTextures[i] = assetManager.getAtlas().findRegion("letter-" + i);
        }
    }

    public void render() {
        for (Connection connection : game.grid.connections) {
            renderConnection(connection);
        }

        for (Field field : game.grid.fields) {
            // Hidden fields are never drawn; this pass takes only fields that are neither picked
            // up nor moving.
            if (field.visible && !field.pickedUp && !field.moving) {
                renderField(field);
                renderLetter(field);
            }
        }

        // Picked up and moving fields are drawn last so they stay on top.
        for (Field field : game.grid.fields) {
            if (field.visible && (field.pickedUp || field.moving)) {
                renderField(field);
                renderLetter(field);
            }
        }
    }

    private void renderField(Field field) {
        // Fields tweened down to scale 0 are skipped; otherwise size scales with it, so size 120
        // at scale 0.5 draws a 60-unit square centered on screenX, screenY.
        if (field.scale == 0) {
            return;
        }
        float size = field.size * field.scale;
        float x = field.screenX;
        float y = field.screenY;
        if (field.pickedUp || field.moving || field.solved) {
            // Moving or solved fields keep the color index stored on the field, while a picked-up
            // field uses the grid's current color, so all picked fields share one tint.
            Colors.ColorPair color = colors.getColor(field.moving || field.solved ? field.color : game.grid.currentColor);
            batch.setColor(color.fieldColor);
            batch.draw(fieldTexture, x - size / 2f, y - size / 2f, size, size);
            batch.setColor(Color.WHITE);
        } else {
            batch.setColor(colors.nonPicked.fieldColor);
            batch.draw(fieldTexture, x - size / 2f, y - size / 2f, size, size);
            batch.setColor(Color.WHITE);
        }
    }

    private void renderConnection(Connection connection) {
        // While any field is picked up, only possible or used connections are drawn; with nothing
        // picked up, every connection is drawn.
        if (game.grid.pickedUpFields.size() > 0 && !(connection.possible || connection.used)) {
            return;
        }
        float originX = connection.field1.screenX;
        float originY = connection.field1.screenY;
        float finalX = connection.field2.screenX;
        float finalY = connection.field2.screenY;
        double a = finalX - originX;
        double b = finalY - originY;
        // Centers at 0,0 and 100,100 give a length of about 141.4 and an angle of 45 degrees,
        // floored to whole degrees.
        float length = (float)Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
        float degrees = (float)Math.floor(Math.atan2(b, a) * 180.0 / Math.PI);
        Colors.ColorPair color = colors.getColor(game.grid.currentColor);
        // Possible connections take the current pair's field color, used ones its connection
        // color, and the rest the non-picked connection color.
        if (connection.possible) {
            batch.setColor(color.fieldColor);
            // Origin (0, 2) rotates the 4-unit-high strip about its left middle, so it starts at
            // field1's center and runs length units toward field2.
            batch.draw(connectionTexture, originX, originY - 2f, 0f, 2, length, 4, 1, 1, degrees);
        } else {
            if (connection.used) {
                batch.setColor(color.connectionColor);
                batch.draw(connectionTexture, originX, originY - 2f, 0f, 2, length, 4, 1, 1, degrees);
            } else {
                batch.setColor(colors.nonPicked.connectionColor);
                batch.draw(connectionTexture, originX, originY - 2f, 0f, 2, length, 4, 1, 1, degrees);
            }
        }
        batch.setColor(Color.WHITE);
    }

    private void renderLetter(Field field) {
        if (field.scale == 0) {
            return;
        }
        float size = field.size * field.scale;
        float x = field.screenX;
        float y = field.screenY;
        // Expects an uppercase first letter, so 'C' gives index 2; the glyph is 60% of the field
        // size, so size 100 gives 60.
        int letterIdx = field.letter.charAt(0) - 'A';
        float letterSize = size * 0.6f;
        // White letters on colored fields and black on non-picked ones, using the same condition
        // as renderField.
        if (field.moving || field.pickedUp || field.solved) {
            batch.setColor(Color.WHITE);
        } else {
            batch.setColor(Color.BLACK);
        }
        batch.draw(letterTextures[letterIdx], x - letterSize / 2f, y - letterSize / 2f, letterSize, letterSize);
        batch.setColor(Color.WHITE);
    }

    public void updateLayout() {
    }
}
