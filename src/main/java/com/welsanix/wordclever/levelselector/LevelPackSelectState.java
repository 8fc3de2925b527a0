/*
 * Lists the level packs of one group as full-width buttons and opens a LevelSelectState for the
 * tapped pack unless its button is disabled. The stage uses a stretched 480 by 800 area, and the
 * top panel shows the group's name. Each activation refreshes every button's solved label from the
 * ProgressManager before it slides the table in. Forward moves slide the table left, and back
 * slides it right and pops. Interstitials are requested on initialization and on pop. Only the
 * table moves, while the top panel stays in place.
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
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.level.LevelPack;
import com.welsanix.wordclever.levelselector.actor.LevelPackButton;
import com.welsanix.wordclever.levelselector.actor.TopPanel;
import com.welsanix.wordclever.menu.actor.Background;
import com.welsanix.wordclever.progress.ProgressManager;

import static com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT;

public class LevelPackSelectState extends State {

    private final Stage stage;
    private final ClickListener clickListener;
    private final Skin skin;
    private final TopPanel topPanel;
    private final LevelPack.Group group;
    private Table table;
    private LevelPackButton[] levelPackButtons;

    public LevelPackSelectState(BaseApplication application, LevelPack.Group group) {
        super(application);
        this.group = group;
        stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));

        clickListener = createClickListener();
        skin = getAssetManager().getUiSkin();
        topPanel = new TopPanel(this, group.toString(), skin, getApplication().getShaders());
        setupStage(skin);
    }

    /**
     * Must run after setupStage creates table, because each button is added to it. There is one
     * row per pack in getLevelPacks order: five for Normal and four for Challenge.
     */
    private void createLevelPackButtons(Skin skin) {
        ProgressManager progressManager = getApplication().getProgressManager();
        LevelPack[] levelPacks = LevelPack.getLevelPacks(group);
        levelPackButtons = new LevelPackButton[levelPacks.length];
        for (int i = 0; i < levelPacks.length; ++i) {
            LevelPack pack = levelPacks[i];
            LevelPackButton button = new LevelPackButton(pack, skin, progressManager, getApplication().getShaders());
            levelPackButtons[i] = button;
            // Each button is 470 wide within the 480 area and 60 high, with 10 below it, and spans
            // two columns.
            table.add(button).padBottom(10).width(470).height(60).colspan(2);
            table.row();
            button.addListener(clickListener);
        }
    }

    public void setupStage(Skin skin) {
        table = new Table();
        //              X      Y      W    H
        table.setBounds(0, 0, 480, 700);
        // Buttons stack downward from the top of the table, which sits in the lower 700 of the
        // 800-high area.
        table.padLeft(8).padRight(8).padTop(8).padBottom(8).center().top();

        createLevelPackButtons(skin);

        // The background is added first so it is drawn under the panel and the table.
        stage.addActor(new Background(getAssetManager()));
        stage.addActor(topPanel);
        stage.addActor(table);
    }

    @Override
    public void initializeState() {
        getApplication().getInterstitialDisplayer().showInterstitial();
    }

    @Override
    public void activateState() {
        getApplication().addInputProcessor(stage);

        // Refreshing here, and not only at construction, lets the labels show progress recorded
        // while later states were open.
        int length = levelPackButtons.length;
        for (int i = 0; i < length; ++i) {
            levelPackButtons[i].updateSolvedLabel();
        }

        // A negative x means moveToNextState slid the table to -480. On first entry the table
        // starts at 480 instead, and both cases end at x 0.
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
                // Taps made while a transition runs are ignored.
                if (isChangingState()) return;

                // Disabled packs produce neither the select sound nor a state change.
                if (actor instanceof LevelPackButton) {
                    LevelPackButton levelPackButton = (LevelPackButton) actor;
                    if (!levelPackButton.isDisabled()) {
                        getApplication().getSoundsPlayer().addSelect();
                        moveToNextState(new LevelSelectState(getApplication(), levelPackButton.getLevelPack()));
                    }
                }
            }
        };
    }

    @Override
    public void moveToNextState(State state) {
        super.moveToNextState(state);
        // The -480 target is what the negative-x check in activateState later detects on return.
        MoveToAction moveToAction = Actions.moveTo(-480, 0, 0.5f, Interpolation.pow5In);
        table.addAction(moveToAction);
    }

    @Override
    public void beginPopState() {
        super.beginPopState();
        getApplication().clampFpsForNextFrames(120, 60);
        // Only the table slides out to the right, and the top panel stays where it is.
        MoveToAction moveToAction = Actions.moveTo(480, 0, 0.5f, Interpolation.pow5In);
        table.addAction(moveToAction);
    }

    @Override
    public void popState() {
        // The interstitial request comes before the pop.
        getApplication().getInterstitialDisplayer().showInterstitial();
        super.popState();
    }
}
