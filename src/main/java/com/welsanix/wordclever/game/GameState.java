/*
 * Runs one level of the word-grid game as an application state. It loads a level from the pack
 * into the shared Game model, draws the board with Renderer through a fixed 480x800 camera, and
 * overlays a scene2d Stage holding the top bar, tutorial text, result panel and more-hints panel.
 * Touches are unprojected into world coordinates and passed to the grid controller until the model
 * reports the level finished. updateState first plays a half-second slide-in, then either a
 * slide-out or normal controller updates, and on a finish event it shows results and records
 * progress. Resetting, stepping to the next or previous level, and the first start all go through
 * startGame.
 */
package com.welsanix.wordclever.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.nebengine.nativeui.ClickListener;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.game.actor.MoreHintsPanel;
import com.welsanix.wordclever.game.actor.ResultPanel;
import com.welsanix.wordclever.game.actor.TopPanel;
import com.welsanix.wordclever.game.actor.TutorialLabel;
import com.welsanix.wordclever.game.controller.GameController;
import com.welsanix.wordclever.game.controller.HintController;
import com.welsanix.wordclever.game.controller.ResetController;
import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.renderer.GridLayout;
import com.welsanix.wordclever.game.renderer.Renderer;
import com.welsanix.wordclever.game.renderer.WordsLayout;
import com.welsanix.wordclever.level.Level;
import com.welsanix.wordclever.level.LevelDataToGridConverter;
import com.welsanix.wordclever.level.LevelLoader;
import com.welsanix.wordclever.level.LevelPack;

public class GameState extends State implements IGameState {

    private final Game game = new Game();

    private final LevelLoader levelLoader = new LevelLoader();
    private final LevelPack levelPack;
    /**
     * Current level number in the pack, shown as "level / count" by TopPanel; startPrevLevel and
     * startNextLevel change it by one, and isLastLevel treats any value at or above the pack's
     * level count as last.
     */
    private int level;

    private final OrthographicCamera camera;
    private final GridLayout gridLayout;
    private final WordsLayout wordsLayout;
    private final Renderer renderer;
    /**
     * Scratch vector shared by the three touch handlers so no vector is allocated per event; each
     * handler overwrites it before reading it.
     */
    private final Vector3 tmpVector3;
    private final Stage stage;

    private final GameController gameController;
    private final TutorialLabel tutorialLabel;
    private final ResultPanel resultPanel;
    private final TopPanel topPanel;
    private final MoreHintsPanel moreHintsPanel;

    /**
     * Seconds of slide-in left; while positive, keys are swallowed and updateState only animates
     * the board.
     */
    private float enteringTimer;
    private boolean popState;
    /**
     * Seconds of slide-out left, counted down from 0.5 once quitGame sets popState.
     */
    private float popStateIn;

    /**
     * Set by finishGame and never cleared here, so every later startGame in this state instance,
     * including resets, calls the rate asker.
     */
    private boolean levelFinishedInThisSession;

    public GameState(BaseApplication application, LevelPack levelPack, int level) {
        super(application);

        this.levelPack = levelPack;
        this.level = level;
        // A 480x800 view centred at (240, 400) puts the world origin at the bottom-left corner,
        // matching the Stage's 480x800 viewport so board and panels share one coordinate space.
        camera = new OrthographicCamera(480, 800);
        camera.position.set(240, 400, 0);
        camera.update();
        gridLayout = new GridLayout();
        wordsLayout = new WordsLayout();
        renderer = new Renderer(game, camera, gridLayout, wordsLayout, getAssetManager(),
                getApplication().getShaders());
        // Runs once before any level exists; loadLevel calls updateLayout again after the grid
        // layout gets real dimensions.
        renderer.updateLayout();

        tmpVector3 = new Vector3();

        stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
        // The order matters: MoreHintsPanel reads getGameController(), and TopPanel builds a
        // HintButton that reads getHintController() through gameController, so the panels must be
        // created after the controller or they would receive null.
        gameController = new GameController(this, game, gridLayout, wordsLayout, renderer, getApplication()
                .getSoundsPlayer(), getApplication().getTweenManager());
        tutorialLabel = new TutorialLabel(this);
        resultPanel = new ResultPanel(this, getApplication().getShaders());
        topPanel = new TopPanel(this, levelPack, getApplication().getProgressManager(), getApplication().getShaders());
        moreHintsPanel = new MoreHintsPanel(this, getGameController());

        levelFinishedInThisSession = false;

        setupStage();
    }

    @Override
    public Game getGame() {
        return game;
    }

    public GameController getGameController() {
        return gameController;
    }

    private void setupStage() {
        stage.addActor(topPanel);
        stage.addActor(tutorialLabel);
        stage.addActor(resultPanel);
        stage.addActor(moreHintsPanel);
    }

    @Override
    public boolean keyDown(int keycode) {

        // During either slide animation every key is consumed and ignored, so Back cannot open the
        // quit dialog mid-transition; true is returned in all cases, so keys are always reported
        // handled.
        if (enteringTimer > 0 || popState) {
            return true;
        }

        if (keycode == Input.Keys.BACK) {
            askForQuit();
        }

        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Screen pixels, with y growing downward, become camera world units here, so the grid
        // controller gets the same coordinates the renderer draws in.
        tmpVector3.set(screenX, screenY, 0);
        camera.unproject(tmpVector3);
        // After a finish, touches are reported unhandled and never reach the grid.
        if (game.isStateFinished()) {
            return false;
        }
        return gameController.getGridController().touchDown(tmpVector3.x, tmpVector3.y);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        tmpVector3.set(screenX, screenY, 0);
        camera.unproject(tmpVector3);
        if (game.isStateFinished()) {
            return false;
        }
        return gameController.getGridController().touchDragged(tmpVector3.x, tmpVector3.y);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        tmpVector3.set(screenX, screenY, 0);
        camera.unproject(tmpVector3);
        if (game.isStateFinished()) {
            return false;
        }
        return gameController.getGridController().touchUp(tmpVector3.x, tmpVector3.y);
    }

    @Override
    public void initializeState() {
        // A 0.5 s timer with an x offset of 480 starts the board one full screen width to the
        // right, so the first frames slide it in.
        enteringTimer = 0.5f;
        renderer.setXOffset(480);

        startGame();

        // Hints are refilled after startGame, and the top bar is then refreshed so it shows the
        // refilled count.
        gameController.getHintController().refillHints();
        topPanel.updateHints();

        getApplication().getAdsManager().show();
    }

    @Override
    public void activateState() {
        getApplication().addInputProcessor(stage);
    }

    @Override
    public void updateState(float delta) {
        // The stage acts every frame, even during transitions, so panel actions such as the result
        // panel's slide keep running.
        stage.act();

        if (enteringTimer > 0) {
            updateStateEntering(delta);
            return;
        }

        if (popState) {
            updateStatePop(delta);
            return;
        }

        gameController.update(delta);

        // A finish is handled once: after finishGame the event is marked processed and the events
        // are cleared.
        if (game.events.justFinished) {
            finishGame();
            game.events.processedFinished = true;
            game.events.clear();
        }
    }

    private void updateStatePop(float delta) {
        popStateIn -= delta;
        // Progress runs from 0 to 1 as popStateIn falls from 0.5 to 0. For example, with 0.25 s
        // left: tmp = 0.5, pow5In gives 0.03125, offset = 15, and the board then accelerates off
        // to 480. On the last frame tmp can go slightly above 1.
        float tmp = (0.5f - popStateIn) / 0.5f;
        float t = Interpolation.pow5In.apply(tmp);
        renderer.setXOffset(t * 480);
        if (popStateIn <= 0) {
            popState();
        }
    }

    private void updateStateEntering(float delta) {
        enteringTimer -= delta;
        // Falls from 1 toward 0 and is clamped at 0. With 0.25 s left: 0.5, then 0.03125, which
        // gives an offset of 15, so the board moves fastest at the start of the slide-in.
        float tmp = Math.max(0, enteringTimer / 0.5f);
        float t = Interpolation.pow5In.apply(tmp);
        renderer.setXOffset(t * 480);
    }

    @Override
    public void renderState(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The board is drawn first, so the stage's panels appear on top of it.
        renderer.render();
        stage.draw();

    }

    @Override
    public void dispose() {
        stage.dispose();
        renderer.dispose();
    }

    public void startGame() {
        loadLevel();
        gameController.startGame();
        resultPanel.hide();
        // The top bar is updated after loadLevel, so it reads the new level number and the new
        // grid's category.
        topPanel.setLevel(level, game.grid.category);
        if (levelPack.getName().equals("tutorial_levelpack")) {
            game.setTutorial(true);
        } else {
            game.setTutorial(false);
        }
        // The rate prompt appears on any start after a level has been solved in this state, not
        // only when moving to the next level.
        if (levelFinishedInThisSession) {
            getApplication().getRateAsker().ask();
        }
    }

    public void startPrevLevel() {
        level--;
        startGame();
    }

    public void resetLevel() {
        startGame();
    }

    public void startNextLevel() {
        level++;
        startGame();
    }

    public boolean isLastLevel() {
        return level >= levelPack.getLevels();
    }

    /**
     * Starts the slide-out. updateStatePop pops the state when it ends.
     */
    public void quitGame() {
        popState = true;
        popStateIn = 0.5f;
    }

    public void quitToLevelPacks() {
        // Leaves through popState(2) directly, so the slide-out that quitGame sets up is not
        // played.
        popState(2);
    }

    private void loadLevel() {
        LevelDataToGridConverter converter = new LevelDataToGridConverter();
        Level level = levelLoader.load(levelPack, this.level);
        // The grid and both layouts are sized before the converter runs, because the converter
        // writes the level data into the freshly created game.grid.
        game.createGrid(level.width, level.height);
        gridLayout.updateLayout(level.width, level.height);
        renderer.updateLayout();

        converter.convert(level.data, game.grid);

        game.level = this.level;
    }

    public void finishGame() {
        resultPanel.show();
        // Progress is marked on every finish, including replays of an already solved level.
        getApplication().getProgressManager().markLevelAsSolved(levelPack, level);
        levelFinishedInThisSession = true;
        getApplication().getInterstitialDisplayer().prepareInterstitial();

        tutorialLabel.setVisible(false);
    }

    public void askForQuit() {
        getApplication().getNativeUi().showQuestionBox("Quit", "You sure you want to quit?", "Yes", "No", null,
                new ClickListener() {
                    @Override
                    public void onClick() {
                        // The dialog's Yes handler defers quitGame through the application's
                        // postRunnable instead of calling it inside the callback.
                        getApplication().postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                quitGame();
                            }
                        });
                    }
                }, null, null);
    }

    public HintController getHintController() {
        return gameController.getHintController();
    }

    public ResetController getResetController() {
        return gameController.getResetController();
    }

    public MoreHintsPanel getMoreHintsPanel() {
        return moreHintsPanel;
    }

    public LevelPack getLevelPack() {
        return levelPack;
    }

    public int getLevel() {
        return level;
    }
}
