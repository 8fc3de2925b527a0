/*
 * Base for game states that adds delayed transitions: moveToNextState pushes a state once 0.5 of
 * delta time has passed, and beginPopState pops this one after the same delay, while the
 * application's tween manager advances in each post-update.
 */
package com.welsanix.wordclever.application;

import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.nebengine.application.BaseState;
import com.welsanix.wordclever.assets.AssetManager;
import com.welsanix.wordclever.tween.TweenManager;

public abstract class State extends BaseState {
    private final TweenManager tweenManager;
    private float popStateIn;
    private float nextStateIn;
    private State nextState;
    private boolean popState;

    public State(BaseApplication application) {
        super(application);
        tweenManager = getApplication().getTweenManager();
    }

    @Override
    public Application getApplication() {
        return (Application) super.getApplication();
    }

    public void beginPopState() {
        this.popState = true;
        this.popStateIn = 0.5f;
    }

    @Override
    public void preActivateState() {
        // nextState stays set after pushState, and clearing it here on activation stops the old
        // target from being pushed again.
        nextState = null;
        nextStateIn = 0;
    }

    public void moveToNextState(State state) {
        nextState = state;
        nextStateIn = 0.5f;
    }

    @Override
    public void postUpdateState(float delta) {
        tweenManager.update(delta);
        // count down the delay before the next state is pushed
        if (nextState != null) {
            nextStateIn -= delta;
        }
        if (popState) {
            popStateIn -= delta;
            // For example 0.5 with a delta of 0.2 goes to 0.3, 0.1, then -0.1, so the pop happens
            // on the third update.
            if (popStateIn <= 0) {
                popState();
            }
        }
    }

    @Override
    public void postRenderState(float delta) {
        // The push waits until after rendering, so the current frame is fully drawn before the
        // switch.
        if (nextState != null && nextStateIn <= 0) {
            pushState(nextState);
        }
    }

    public boolean isChangingState() {
        return popState || nextState != null;
    }

    public AssetManager getAssetManager() {
        return getApplication().getAssetManager();
    }
}
