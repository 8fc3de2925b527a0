package com.welsanix.nebengine.application;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;
import com.welsanix.nebengine.ads.AdsManager;
import com.welsanix.nebengine.ads.AdsProvider;
import com.welsanix.nebengine.nativeui.NativeUi;

/**
 * Small working replacement of the maker's engine (written from the game's calls): a stack of
 * states that get the input and the frames, with the top state first.
 */
public class BaseApplication implements ApplicationListener {
    private final NativeUi nativeUi;
    private final AdsManager adsManager;
    private final Array<BaseState> states = new Array<BaseState>();
    private InputMultiplexer inputMultiplexer;
    private com.badlogic.gdx.Application application;
    private boolean frozen;
    private int clampedFrames;
    private int clampedFps;

    public BaseApplication(NativeUi nativeUi, AdsProvider adsProvider) {
        this.nativeUi = nativeUi;
        this.adsManager = new AdsManager(adsProvider);
    }

    public void setApplication(com.badlogic.gdx.Application application) {
        this.application = application;
    }

    public NativeUi getNativeUi() {
        return nativeUi;
    }

    public AdsManager getAdsManager() {
        return adsManager;
    }

    @Override
    public void create() {
        inputMultiplexer = new InputMultiplexer();
        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    public void pushState(BaseState state) {
        states.add(state);
        state.initializeState();
        activateTopState();
    }

    public void popState() {
        popState(1);
    }

    /**
     * Pops n states and activates the new top once. Popping the last state leaves the game.
     */
    public void popState(int n) {
        for (int i = 0; i < n && states.size > 0; i++) {
            states.pop().dispose();
        }
        if (states.size == 0) {
            Gdx.app.exit();
        } else {
            activateTopState();
        }
    }

    /**
     * Drops the top state without activating the one below it, then pushes the new one.
     */
    public void replaceState(BaseState state) {
        states.pop().dispose();
        pushState(state);
    }

    private void activateTopState() {
        BaseState state = states.peek();
        inputMultiplexer.clear();
        // The state itself sees keys and touches before anything it adds, such as its stage.
        inputMultiplexer.addProcessor(state);
        state.preActivateState();
        state.activateState();
    }

    public void addInputProcessor(InputProcessor processor) {
        inputMultiplexer.addProcessor(processor);
    }

    public void postRunnable(Runnable runnable) {
        application.postRunnable(runnable);
    }

    public void enableContinousRendering() {
        Gdx.graphics.setContinuousRendering(true);
    }

    /**
     * For the next frames, each frame's delta is at most 1 / fps.
     */
    public void clampFpsForNextFrames(int frames, int fps) {
        clampedFrames = frames;
        clampedFps = fps;
    }

    public void freezeState() {
        frozen = true;
    }

    public void unfreezeState() {
        frozen = false;
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        if (clampedFrames > 0) {
            clampedFrames--;
            delta = Math.min(delta, 1f / clampedFps);
        }
        if (frozen) {
            return;
        }
        // Each phase runs on the state on top at that moment, since a state may push or pop.
        for (int phase = 0; phase < 4 && states.size > 0; phase++) {
            BaseState state = states.peek();
            switch (phase) {
                case 0:
                    state.updateState(delta);
                    break;
                case 1:
                    state.postUpdateState(delta);
                    break;
                case 2:
                    state.renderState(delta);
                    break;
                default:
                    state.postRenderState(delta);
                    break;
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        if (states.size > 0) {
            states.peek().resumeState();
        }
    }

    @Override
    public void dispose() {
        for (BaseState state : states) {
            state.dispose();
        }
        states.clear();
    }
}
