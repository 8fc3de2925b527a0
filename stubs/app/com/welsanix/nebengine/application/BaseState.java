package com.welsanix.nebengine.application;

import com.badlogic.gdx.InputProcessor;

/**
 * Small working replacement of the maker's engine: one screen of the state stack. It gets input
 * before its stage, and every input method leaves the event unconsumed unless overridden.
 */
public abstract class BaseState implements InputProcessor {
    private final BaseApplication application;

    public BaseState(BaseApplication application) {
        this.application = application;
    }

    public BaseApplication getApplication() {
        return application;
    }

    public abstract void initializeState();

    public abstract void activateState();

    public abstract void updateState(float delta);

    public abstract void renderState(float delta);

    public abstract void dispose();

    public void preActivateState() {
    }

    public void postUpdateState(float delta) {
    }

    public void postRenderState(float delta) {
    }

    public void resumeState() {
    }

    public void pushState(BaseState state) {
        application.pushState(state);
    }

    public void popState() {
        application.popState();
    }

    public void popState(int n) {
        application.popState(n);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
