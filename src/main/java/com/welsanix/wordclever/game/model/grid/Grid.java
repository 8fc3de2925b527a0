/*
 * Board model: a flat array of Fields indexed by x + y * width, plus the words, the connections
 * between fields and the fields currently picked up. getNeighbourPickableField walks from a field
 * in one direction, and isConnectionPossible uses it to accept a move only to the first pickable,
 * visible field that way. getWordFromPickedUpFields joins the picked letters in pick order through
 * one reused StringBuffer.
 */
package com.welsanix.wordclever.game.model.grid;

import java.util.ArrayList;

public class Grid {
    public final Field[] fields;
    public final ArrayList<Word> words;
    public final int width, height;
    public final ArrayList<Field> pickedUpFields;
    public final ArrayList<Connection> connections;
    public String category;
    public int currentColor = 0;
    public final StringBuffer buffer;

    public Grid(int width, int height) {
        this.width = width;
        this.height = height;
        fields = createFields(width, height);
        words = new ArrayList<Word>();
        pickedUpFields = new ArrayList<Field>();
        connections = new ArrayList<Connection>();
        buffer = new StringBuffer();
    }

    private Field[] createFields(int width, int height) {
        Field[] field = new Field[width * height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Row-major order: for width 3, field (2, 1) lands at 2 + 1 * 3 = 5.
                field[x + y * width] = new Field(x, y);
            }
        }
        return field;
    }

    public Field getField(int x, int y) {
        return fields[x + y * width];
    }

    public boolean isConnectionPossible(Field from, Field to) {
        // signum turns the offset into one step per axis, so from (0,0) to (2,2) the walk visits
        // (1,1), then (2,2), and the move is accepted only if (1,1) is hidden or not pickable; a
        // target at (2,1) gives step (1,1) and is never reached.
        Field neighbourPickableField = getNeighbourPickableField(from, (int)Math.signum(to.x - from.x), (int)Math.signum(to.y - from.y));
        return neighbourPickableField == to;
    }

    public String getWordFromPickedUpFields() {
        // The shared buffer is cleared first; the returned String is a separate copy, so later
        // calls do not change it.
        buffer.setLength(0);
        for (Field field : pickedUpFields) {
            buffer.append(field.letter);
        }
        return buffer.toString();
    }

    private boolean isOutside(int x, int y) {
        return  x < 0 || x > width - 1 ||
                y < 0 || y > height - 1;
    }

    // Steps in the given direction until a pickable, visible field is found or the grid ends.
    public Field getNeighbourPickableField(Field fromField, int dx, int dy) {
        int x = fromField.x;
        int y = fromField.y;
        while (true) {
            x += dx;
            y += dy;
            if (isOutside(x, y)) {
                return null;
            }
            Field field = getField(x, y);
            if (field.pickable && field.visible) {
                return field;
            }
        }
    }

    public Connection getConnection(Field from, Field to) {
        for (Connection connection : connections) {
            if (connection.field1 == from && connection.field2 == to) {
                return connection;
            }
        }
        return null;
    }
}
