/*
 * Holds the mutable state of one round: the level, the current Grid, tutorial and feedback display
 * values, a State value with a shared Progress, and a GameEvents object of per-frame flags.
 * Renderer reads these fields each frame, and GameAccessor lets a tween change
 * wrongLettersTextVisibility. createGrid must run before anything reads grid, because the
 * constructor leaves it null.
 */
package com.welsanix.wordclever.game.model;

import com.welsanix.nebengine.math.Progress;
import com.welsanix.wordclever.game.model.grid.Grid;

public class Game {
    public enum State {
            PAUSED,
            PLAYING,
            MOVING,
            FINISHING,
            FINISHED
    }

    public int level;
    public Grid grid;
    public String tutorialMessage;
    public boolean showTutorialFinger;
    public float tutorialFingerX, tutorialFingerY;
    public float wrongLettersTextVisibility;

    /**
     * Null until setState is called, so every isState check returns false before then.
     */
    private State state;

    private boolean tutorial;

    public GameEvents events;

    /**
     * Final and returned by reference, so all callers share and mutate this one instance.
     */
    private final Progress stateProgress = new Progress();

    public Game() {
        events = new GameEvents();
    }

    public void createGrid(int width, int height) {
        this.grid = new Grid(width, height);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isStatePaused() {
        return state == State.PAUSED;
    }

    public boolean isStatePlaying() {
        return state == State.PLAYING;
    }

    public boolean isStateFinishing() {
        return state == State.FINISHING;
    }

    public boolean isStateFinished() {
        return state == State.FINISHED;
    }

    public boolean isStateMoving() {
        return state == State.MOVING;
    }

    public Progress getStateProgress() {
        return stateProgress;
    }

    public void setTutorial(boolean tutorial) {
        this.tutorial = tutorial;
    }

    public boolean isTutorial() {
        return tutorial;
    }
}
