/*
 * Links two fields in a fixed order, field1 then field2, with flags the renderer uses to pick its
 * color.
 */
package com.welsanix.wordclever.game.model.grid;

public class Connection {
    public final Field field1;
    public final Field field2;
    public boolean possible;
    public boolean used;

    public Connection(Field field1,  Field field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
