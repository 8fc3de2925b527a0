/*
 * Shows the levels of one pack as a scrolling grid of 70 by 70 buttons, five per row, numbered
 * from 1. Tapping an enabled button starts a GameState for that level. The constructor builds the
 * buttons before the top panel and the stage, because setupStage places buttons that must already
 * exist. Each activation refreshes the solved labels, lays the tables out again and snaps the
 * scroll pane to the first unsolved level before it slides the table in. No interstitial is
 * requested here, and activation turns on continuous rendering.
 */
package com.welsanix.wordclever.levelselector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.level.LevelPack;
import com.welsanix.wordclever.levelselector.actor.LevelButton;
import com.welsanix.wordclever.levelselector.actor.TopPanel;
import com.welsanix.wordclever.menu.actor.Background;
import com.welsanix.wordclever.progress.ProgressManager;

import static com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT;

public class LevelSelectState extends State {

    private final Stage stage;
    private final ClickListener clickListener;
    private final LevelPack levelPack;
    private final LevelButton[] levelButtons;
    private final TopPanel topPanel;
    private Table table;
    private Table innerTable;
    private ScrollPane pane;

    public LevelSelectState(BaseApplication application, LevelPack levelPack) {
        super(application);
        this.levelPack = levelPack;
        stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
        clickListener = createClickListener();

        Skin skin = getAssetManager().getUiSkin();
        levelButtons = createLevelButtons(skin);
        topPanel = new TopPanel(this, levelPack.getDescription(), skin, getApplication().getShaders());
        setupStage(skin);
    }

    private LevelButton[] createLevelButtons(Skin skin) {
        ProgressManager progressManager = getApplication().getProgressManager();
        int levels = levelPack.getLevels();
        // All buttons are built up front, one per level in the pack; for example, 10 for the
        // larger packs.
        LevelButton[] buttons = new LevelButton[levels];
        for (int i = 0; i < levels; ++i) {
            // Level numbers start at 1, so index i holds level i + 1. activateState relies on this
            // when it finds level n at index n - 1.
            buttons[i] = new LevelButton(levelPack, i + 1, skin, progressManager, getApplication().getShaders());
            buttons[i].addListener(clickListener);
        }
        return buttons;
    }

    private void setupStage(Skin skin) {
        int levels = levelPack.getLevels();

        table = new Table();
        //              X      Y      W    H
        table.setBounds(0, 0, 480, 700);
        // The outer 700-high table only holds the scroll pane, aligned to its top.
        table.padTop(8).padBottom(8).top().center();

        innerTable = new Table();
        innerTable.padLeft(40).padRight(40).padTop(8).padBottom(8).top().center();
        for (int i = 0; i < levels; ++i) {
            innerTable.add(levelButtons[i]).width(70).height(70).padBottom(10).padRight(10);
            // Breaks a row after every fifth button. For example, seven levels give one row for
            // levels 1 to 5 and a second row for levels 6 and 7.
            if ((i + 1) % 5 == 0) {
                innerTable.row();
            }
        }
        innerTable.row();

        pane = new ScrollPane(innerTable);
        // Scroll bars stay visible, and the pane cannot be dragged past its ends.
        pane.setFadeScrollBars(false);
        pane.setOverscroll(false, false);
        // The pane has a fixed height of 580, with 120 of padding below it.
        table.add(pane).height(580).padBottom(120);
        table.row();

        stage.addActor(new Background(getAssetManager()));
        // The top panel is added after the table, so it is drawn above the table wherever the two
        // overlap.
        stage.addActor(table);
        stage.addActor(topPanel);

        innerTable.layout();
        pane.layout();
    }

    @Override
    public void initializeState() {
    }

    @Override
    public void activateState() {
        getApplication().addInputProcessor(stage);
        int length = levelButtons.length;
        for (int i = 0; i < length; ++i) {
            levelButtons[i].updateSolvedLabel();
        }

        // Lays the tables out again after the labels change, so the cell positions used by
        // scrollTo are current.
        innerTable.layout();
        pane.layout();
        // Levels are 1-based, so a value n selects button n - 1. For example, a first unsolved
        // level of 7 scrolls to the seventh button, in the second row, and a value of zero or less
        // skips the scroll.
        int firstLevelToSolve = getApplication().getProgressManager().getFirstUnsolvedLevel(levelPack);
        if (firstLevelToSolve > 0) {
            pane.scrollTo(0, innerTable.getCell(levelButtons[firstLevelToSolve - 1]).getActorY(), 0, 0);
            // Smooth scrolling is switched off for one zero-time act so the pane lands on the
            // target at once. It is then switched back on for the user's own scrolling.
            pane.setSmoothScrolling(false);
            pane.act(0);
            pane.setSmoothScrolling(true);
        }

        getApplication().enableContinousRendering();
        // A negative x marks a return after moveToNextState slid the table to -480. On first entry
        // the table starts at 480 instead, and both cases end at x 0.
        if (table.getX() < 0) {
            MoveToAction moveToAction = Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out);
            table.addAction(moveToAction);
        } else {
            table.setX(480);
            MoveToAction moveToAction = Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out);
            table.addAction(moveToAction);
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            if (!isChangingState()) {
                beginPopState();
                return true;
            }
        }
        return super.keyDown(keycode);
    }

    @Override
    public void updateState(float delta) {
        stage.act(delta);
    }

    @Override
    public void renderState(float delta) {
        Gdx.gl.glClear(GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    private ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();

                // Disabled level buttons are ignored. For an enabled one, continuous rendering is
                // switched on and the select sound plays before the GameState for this pack and
                // level is created.
                if (actor instanceof LevelButton) {

                    LevelButton levelButton = (LevelButton) actor;
                    if (!levelButton.isDisabled()) {
                        getApplication().enableContinousRendering();
                        getApplication().getSoundsPlayer().addSelect();
                        moveToNextState(new GameState(getApplication(), levelPack, levelButton.getLevel()));
                    }
                }
            }
        };
    }

    @Override
    public void moveToNextState(State state) {
        super.moveToNextState(state);
        // Sliding to -480 is what the negative-x check in activateState later detects.
        MoveToAction moveToAction = Actions.moveTo(-480, 0, 0.5f, Interpolation.pow5In);
        table.addAction(moveToAction);
    }

    @Override
    public void beginPopState() {
        super.beginPopState();
        // Only the table slides out, to the right, while the top panel stays in place.
        MoveToAction moveToAction = Actions.moveTo(480, 0, 0.5f, Interpolation.pow5In);
        table.addAction(moveToAction);
    }
}
