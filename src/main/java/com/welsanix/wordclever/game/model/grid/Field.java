/*
 * One grid cell: fixed grid coordinates plus letter, word membership, state flags and screen
 * geometry that the renderer and FieldAccessor tweens read and write.
 */
package com.welsanix.wordclever.game.model.grid;

public class Field {
    public final int x;
    public final int y;
    public String letter;
    public Word word;
    public int letterInWord;
    public boolean pickable;
    public boolean visible;
    public boolean pickedUp;
    public boolean moving;
    public boolean solved;
    public float originScreenX, originScreenY, originSize;
    public float screenX, screenY, size, scale;
    public int color;
    public boolean connectedWithPickedUp;

    public Field(int x, int y) {
        this.x = x;
        this.y = y;
        // Scale 1 draws at full size; FieldRenderer skips a field whose scale is 0.
        scale = 1;
        pickable = true;
        visible = false;
    }
}
