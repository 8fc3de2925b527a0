/*
 * Lets the tween engine animate a Field: getValues copies the current values into the array and
 * returns how many it wrote, and setValues writes the interpolated values back.
 */
package com.welsanix.wordclever.game.model.grid;

import aurelienribon.tweenengine.TweenAccessor;

public class FieldAccessor implements TweenAccessor<Field> {
    public static final int SCALE_XY = 2;
    public static final int SCALE = 1;
    public static final int SIZE = 3;

    @Override public int getValues(Field target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case SCALE:
                returnValues[0] = target.scale;
                return 1;
            // SCALE_XY tweens three values at once, in the order scale, screenX, screenY, and
            // setValues must use the same order.
            case SCALE_XY:
                returnValues[0] = target.scale;
                returnValues[1] = target.screenX;
                returnValues[2] = target.screenY;
                return 3;
            case SIZE:
                returnValues[0] = target.size;
                return 1;
            // Unknown tween types return -1 and write nothing.
            default:
                return -1;
        }
    }

    @Override public void setValues(Field target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case SCALE:
                target.scale = newValues[0];
                break;
            case SCALE_XY:
                target.scale = newValues[0];
                target.screenX = newValues[1];
                target.screenY = newValues[2];
                break;
            case SIZE:
                target.size = newValues[0];
                break;
        }
    }
}
