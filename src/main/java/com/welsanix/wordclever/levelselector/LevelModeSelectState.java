/*
 * Screen for choosing Normal or Challenge mode. A stage stretched to a 480 by 800 virtual area
 * holds a background, a titled top panel and a table of two buttons. Choosing a mode moves to a
 * LevelPackSelectState for that group and slides the table off to the left. Back slides both the
 * table and the panel off to the right and pops the state. activateState slides them in, from the
 * right on first entry, or brings the table back from the left after a later state. Interstitials
 * are requested when the state is initialized and when it pops.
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
import com.welsanix.wordclever.levelselector.actor.TopPanel;
import com.welsanix.wordclever.menu.actor.Background;
import com.welsanix.wordclever.scene2d.DffTextButton;

import static com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT;

public class LevelModeSelectState extends State {

    private final Stage stage;
    private final ClickListener clickListener;
    private final Skin skin;
    private final TopPanel topPanel;
    private DffTextButton normalButton;
    private DffTextButton challengeButton;
    private Table table;

    public LevelModeSelectState(BaseApplication application) {
        super(application);
        stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
        // One listener is shared by both buttons; clicked tells them apart by the identity of the
        // listener actor.
        clickListener = createClickListener();

        skin = getAssetManager().getUiSkin();
        topPanel = new TopPanel(this, "Mode", skin, getApplication().getShaders());
        normalButton = new DffTextButton("Normal", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
        challengeButton = new DffTextButton("Challenge", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());

        normalButton.addListener(clickListener);
        challengeButton.addListener(clickListener);
        setupStage(skin);
    }

    public void setupStage(Skin skin) {
        table = new Table();
        //              X      Y      W    H
        table.setBounds(0, 300, 480, 500);
        // The table spans y 300 to 800 through the bounds set just above, and the two 300 by 60
        // buttons are centered within it.
        table.padLeft(8).padRight(8).padTop(8).padBottom(8).center().center();

        table.add(normalButton).padBottom(15).width(300).height(60);
        table.row();
        table.add(challengeButton).padBottom(15).width(300).height(60);
        table.row();

        // Added in this order so the background is drawn first and the table last, on top.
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

        // A negative x means moveToNextState slid the table left, so this is a return and only the
        // table comes back. Otherwise, on first entry, the table and the panel both start at x 480
        // and slide in from the right.
        if (table.getX() < 0) {
            MoveToAction moveToAction = Actions.moveTo(0, 300, 0.5f, Interpolation.pow5Out);
            table.addAction(moveToAction);
        } else {
            table.setX(480);
            topPanel.setX(480);
            MoveToAction moveToAction = Actions.moveTo(0, 300, 0.5f, Interpolation.pow5Out);
            table.addAction(moveToAction);
            // The panel keeps its own y, and only its x moves.
            moveToAction = Actions.moveTo(0, topPanel.getY(), 0.5f, Interpolation.pow5Out);
            topPanel.addAction(moveToAction);
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            // During a transition BACK is not handled here and falls through to the superclass.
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
                // Taps during a transition are ignored, so a tap made while the screen is sliding
                // does not start a second change.
                if (isChangingState()) return;

                if (actor == normalButton) {
                    getApplication().getSoundsPlayer().addSelect();
                    moveToNextState(new LevelPackSelectState(getApplication(), LevelPack.Group.NORMAL));
                }
                if (actor == challengeButton) {
                    getApplication().getSoundsPlayer().addSelect();
                    moveToNextState(new LevelPackSelectState(getApplication(), LevelPack.Group.CHALLENGE));
                }
            }
        };
    }

    @Override
    public void moveToNextState(State state) {
        super.moveToNextState(state);
        MoveToAction moveToAction = Actions.moveTo(-480, table.getY(), 0.5f, Interpolation.pow5In);
        table.addAction(moveToAction);
    }

    @Override
    public void beginPopState() {
        super.beginPopState();
        getApplication().clampFpsForNextFrames(120, 60);
        // Unlike moveToNextState, popping also slides the top panel out, to the right, the side it
        // entered from in activateState.
        MoveToAction moveToAction = Actions.moveTo(480, table.getY(), 0.5f, Interpolation.pow5In);
        table.addAction(moveToAction);
        moveToAction = Actions.moveTo(480, topPanel.getY(), 0.5f, Interpolation.pow5In);
        topPanel.addAction(moveToAction);

    }

    @Override
    public void popState() {
        // The interstitial is requested before the superclass pops the state.
        getApplication().getInterstitialDisplayer().showInterstitial();
        super.popState();
    }
}
