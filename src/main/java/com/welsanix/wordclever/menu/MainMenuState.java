/*
 * Builds the main menu on a 480x800 stage: a full-screen background, a centred logo, a volume
 * button in the corner and a table of text buttons. The constructor creates the actors and hands
 * them to setupStage, which stacks them and attaches one shared click listener. activateState
 * refills the table's rows and slides it in from the right, and moveToNextState slides it out to
 * the left. The listener tells the buttons apart by the actor it is attached to, and it drops
 * clicks while a state change is running. updateState advances the stage's actions and renderState
 * clears and draws it.
 */
package com.welsanix.wordclever.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.welsanix.wordclever.application.Application;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.game.actor.VolumeButton;
import com.welsanix.wordclever.installer.Installer;
import com.welsanix.wordclever.installer.InstallerState;
import com.welsanix.wordclever.levelselector.LevelModeSelectState;
import com.welsanix.wordclever.menu.actor.Background;
import com.welsanix.wordclever.scene2d.DffTextButton;

/**
 * Main menu, where play, the contact menu and the other game's prompt start. Back leaves the
 * game.
 */
public class MainMenuState extends State {

    /**
     * Stretch scaling maps the 480x800 virtual area onto any screen, so every position and size
     * below is in these units.
     */
    private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
    /**
     * One instance is added to all three text buttons, and clicked picks the action by comparing
     * the listener actor with each button field.
     */
    private final ClickListener clickListener;

    private final Image logo;
    private final DffTextButton playButton;
    private final DffTextButton contactButton;
    private final DffTextButton linkyDotsButton;
    private final VolumeButton volumeButton;

    private Table table;

    public MainMenuState(Application application) {
        super(application);

        final Skin skin = getAssetManager().getUiSkin();
        clickListener = createClickListener();
        logo = new Image(getAssetManager().getAtlas().findRegion("menu_logo"));
        playButton = new DffTextButton("Play", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
        contactButton = new DffTextButton("Contact", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
        linkyDotsButton = new DffTextButton("Linky Dots", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
        volumeButton = new VolumeButton(skin, getApplication());

        // Runs last, because it positions and wires the actors assigned above.
        setupStage();
    }

    private void setupStage() {
        // (480 - 200) / 2 = 140 centres the logo, which spans y 580 to 780, above the table's top
        // edge at 530.
        logo.setPosition(140, 580);
        logo.setSize(200, 200);

        table = new Table();
        table.setBounds(0, 0, 480, 530);
        table.padLeft(8).padRight(8).padTop(8).padBottom(8);
        // Rows start from the table's top edge and are centred across its width.
        table.top().center();

        // The top-right corner, clear of the logo and of the banner at the bottom.
        volumeButton.setBounds(400, 720, 80, 80);

        // Actors draw in the order they are added, so the background lies under everything and the
        // volume button is drawn last.
        stage.addActor(new Background(getAssetManager()));
        stage.addActor(logo);
        stage.addActor(table);
        stage.addActor(volumeButton);

        playButton.addListener(clickListener);
        contactButton.addListener(clickListener);
        linkyDotsButton.addListener(clickListener);
    }

    @Override
    public void activateState() {
        getApplication().addInputProcessor(stage);

        // The rows are rebuilt on every activation, so the other game's button goes once it has
        // been asked about.
        table.clearChildren();
        table.add(playButton).padBottom(20).width(300).height(60);
        table.row();
        table.add(contactButton).padBottom(20).width(300).height(60);
        table.row();
        // The third row appears only while the installer allows it.
        if (getApplication().getInstaller().canShowButtonLinkyDots()) {
            table.add(linkyDotsButton).padBottom(20).width(300).height(60);
            table.row();
        }

        // Starting at x = 480 puts the table just past the right edge. It then eases to x = 0 in
        // half a second, and pow5Out slows it as it arrives.
        table.setX(480);
        table.addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out));
    }

    @Override
    public boolean keyDown(int keycode) {
        // Popping the last state leaves the game.
        if (keycode == Keys.BACK && !isChangingState()) {
            // Checking isChangingState first keeps a second Back during a transition from popping
            // another state.
            popState();
            return true;
        }
        return super.keyDown(keycode);
    }

    @Override
    public void initializeState() {
    }

    @Override
    public void updateState(float deltaSeconds) {
        // Runs the table's slide actions; without it the table would stay where activateState put
        // it, off screen.
        stage.act(deltaSeconds);
    }

    @Override
    public void renderState(float deltaSeconds) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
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
                // The listener actor is the button the listener was added to, even when the touch
                // lands on the button's label.
                final Actor targetActor = event.getListenerActor();

                // Dropping clicks mid-transition stops a fast double tap from starting two states.
                if (isChangingState()) {
                    return;
                }

                if (targetActor == playButton) {
                    getApplication().getSoundsPlayer().addSelect();
                    moveToNextState(new LevelModeSelectState(getApplication()));
                }
                if (targetActor == contactButton) {
                    getApplication().getSoundsPlayer().addSelect();
                    moveToNextState(new ContactMenuState(getApplication()));
                }
                if (targetActor == linkyDotsButton) {
                    getApplication().getSoundsPlayer().addSelect();
                    moveToNextState(new InstallerState(getApplication(), Installer.Game.LinkyDots));
                }
            }
        };
    }

    @Override
    public void moveToNextState(State state) {
        super.moveToNextState(state);
        // The buttons leave to the left, and activateState brings them back.
        table.addAction(Actions.moveTo(-480, 0, 0.5f, Interpolation.pow5In));
    }
}
