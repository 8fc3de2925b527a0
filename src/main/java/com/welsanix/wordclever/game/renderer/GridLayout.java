/*
 * Maps between screen coordinates and grid cells: updateLayout picks a cell size and origin from
 * the grid dimensions, and the other methods convert with col * fieldSize + gridX or its inverse.
 * It must run before hit tests or positions are used, because fieldSize and width start at 0.
 */
package com.welsanix.wordclever.game.renderer;

public class GridLayout {

    private float gridX, gridY;
    private float fieldSize;
    private int width, height;

    public GridLayout() {
        // updateLayout always overwrites this value.
        gridY = 250;
    }


    public void updateLayout(int width, int height) {
        this.width = width;
        this.height = height;
        // Only widths 2 to 5 set fieldSize and gridX; any other width keeps the previous values.
        // Width 2 uses 200-unit cells from x 40, so the grid ends at 440.
        switch (width) {
            case 2:
                fieldSize = 200;
                gridX = 40;
                break;
            case 3:
                fieldSize = 160;
                gridX = 0;
                break;
            case 4:
                fieldSize = 120;
                gridX = 0;
                break;
            case 5:
                fieldSize = 96;
                gridX = 0;
                break;
        }
        switch (height) {
            case 2:
                gridY = 320;
                break;
            default:
                gridY = 270;
                break;
        }
    }

    public boolean clickedOnGrid(float x, float y) {
        // Edges count as on the grid: for width 4 with 120-unit cells and gridX 0, any x from 0 to
        // 480 inclusive passes.
        if (x < gridX || x > gridX + width * fieldSize) {
            return false;
        }
        if (y < gridY || y > gridY + height * fieldSize) {
            return false;
        }
        return true;
    }

    public int getClickedCol(float x) {
        int col = (int)((x - gridX) / fieldSize);
        // The clamp matters because x exactly on the right edge gives col == width; for example, x
        // 480 with 120-unit cells gives 4, which is clamped to 3.
        return Math.min(Math.max(col, 0), width - 1);
    }

    public int getClickedRow(float y) {
        int row = (int)((y - gridY) / fieldSize);
        return Math.min(Math.max(row, 0), height - 1);
    }

    public float getFieldSize() {
        return fieldSize;
    }

    public float getGridX() {
        return gridX;
    }

    public float getGridY() {
        return gridY;
    }

    public float translateX(float x) {
        return x - gridX;
    }

    public float translateY(float y) {
        return y - gridY;
    }

    public float getFieldX(int col, int row) {
        return col * fieldSize + gridX;
    }

    public float getFieldY(int col, int row) {
        return row * fieldSize + gridY;
    }

    public float getFieldCenterX(int col, int row) {
        return col * fieldSize + fieldSize / 2f + gridX;
    }

    public float getFieldCenterY(int col, int row) {
        return row * fieldSize + fieldSize / 2f + gridY;
    }

    /**
     * Returns the right-edge coordinate, not the width, because it includes gridX.
     */
    public float getGridWidth() {
        return gridX + width * fieldSize;
    }

    public float getGridHeight() {
        return gridY + height * fieldSize;
    }
}
