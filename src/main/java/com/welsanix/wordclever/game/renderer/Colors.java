/*
 * Builds six field/connection color pairs plus a separate pair for non-picked elements, each from
 * six-digit hex strings; getColor cycles through the six by index.
 */
package com.welsanix.wordclever.game.renderer;

import com.badlogic.gdx.graphics.Color;

public class Colors {
    public static int COLORS = 6;

    private final ColorPair colors[] = new ColorPair[COLORS];
    public final ColorPair nonPicked;

    public Colors() {
        colors[0] = newColor("E65100", "EF6C00");
        colors[1] = newColor("880E4F", "AD1457");
        colors[2] = newColor("33691E", "558B2F");
        colors[3] = newColor("F57F17", "F9A825");
        colors[4] = newColor("9C27B0", "AB47BC");
        colors[5] = newColor("F32F2F", "E53935");

        nonPicked = newColor("4FC3F7", "B3E5FC");
    }

    public ColorPair getColor(int index) {
        // Wraps the index, so index 7 returns colors[1].
        return colors[index % COLORS];
    }

    private ColorPair newColor(String field, String connection) {
        // Each two-character pair is parsed as base 16 and divided by 255, so "FF" gives 1.0 and
        // "00" gives 0.0; alpha is always 1.
        int r = Integer.valueOf(field.substring( 0, 2 ), 16);
        int g = Integer.valueOf(field.substring( 2, 4 ), 16);
        int b = Integer.valueOf(field.substring( 4, 6 ), 16);
        Color fieldColor = new Color(r / 255f, g / 255f, b / 255f, 1);

        r = Integer.valueOf(connection.substring( 0, 2 ), 16);
        g = Integer.valueOf(connection.substring( 2, 4 ), 16);
        b = Integer.valueOf(connection.substring( 4, 6 ), 16);
        Color connectionColor = new Color(r / 255f, g / 255f, b / 255f, 1);

        return new ColorPair(fieldColor, connectionColor);
    }

    /**
     * Inner class, so each pair is tied to a Colors instance; its fields are package-private and
     * read by FieldRenderer.
     */
    public class ColorPair {
        final Color fieldColor;
        final Color connectionColor;

        public ColorPair(Color fieldColor, Color connectionColor) {
            this.fieldColor = fieldColor;
            this.connectionColor = connectionColor;
        }
    }
}
