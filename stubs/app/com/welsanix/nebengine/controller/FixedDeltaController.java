package com.welsanix.nebengine.controller;

/**
 * Small working replacement of the maker's engine: runs step() in fixed steps of 1/60 s for the
 * time that has passed.
 */
public abstract class FixedDeltaController {
    private static final float STEP = 1f / 60f;

    private float timeLeft;
    private boolean bugFixed;

    public void update(float delta) {
        timeLeft += delta;
        while (timeLeft >= STEP) {
            step(STEP);
            timeLeft -= STEP;
        }
        // Without the fix, the time below one step is dropped instead of carried on.
        if (!bugFixed) {
            timeLeft = 0;
        }
    }

    protected abstract void step(float delta);

    public void setBugFixed(boolean bugFixed) {
        this.bugFixed = bugFixed;
    }
}
