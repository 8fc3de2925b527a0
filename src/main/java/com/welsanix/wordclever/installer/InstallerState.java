/*
 * A full-screen offer for another game, built as a scene2d stage on a 480 by 800 virtual viewport.
 * Opening the state records the offer as asked. The buttons then open the store page, defer the
 * offer through Installer.askLater, or simply leave. Every exit goes through the overridden
 * popState, which brings back the ads that activateState hid. After the store is opened, the state
 * stays until the app resumes and then pops itself.
 */
package com.welsanix.wordclever.installer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.welsanix.wordclever.application.Application;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.installer.Installer.Game;
import com.welsanix.wordclever.installer.actor.InstallerScreen;
import com.welsanix.wordclever.menu.actor.Background;
import com.welsanix.wordclever.scene2d.DffTextButton;

public class InstallerState extends State {

    private final Stage stage;
    private final ClickListener clickListener;

    private final Background background;
    private final InstallerScreen screen;

    private final DffTextButton returnButton;
    private final DffTextButton installButton;
    private final DffTextButton askLaterButton;

    private boolean popOnResume;
    private final Game gameToInstall;
    private boolean betweenLevels;

    public InstallerState(Application app, Game game) {
        super(app);

        this.gameToInstall = game;
        // Stretch scaling keeps the 480x800 coordinates used by the table bounds, whatever the
        // screen's aspect.
        stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
        clickListener = createClickListener();

        background = new Background(getAssetManager());
        screen = new InstallerScreen(game, getAssetManager(), getApplication().getShaders());

        final Skin uiSkin = getAssetManager().getUiSkin();
        returnButton = new DffTextButton("No", uiSkin.get(DffTextButton.DffTextButtonStyle.class),
                getApplication().getShaders());
        installButton = new DffTextButton("Play !", uiSkin.get(DffTextButton.DffTextButtonStyle.class),
                getApplication().getShaders());
        askLaterButton = new DffTextButton("Later", uiSkin.get(DffTextButton.DffTextButtonStyle.class),
                getApplication().getShaders());


        setupStage();
    }

    public void setupStage() {
        /** Setup stage */
        final Table tableRight = new Table();
        tableRight.padLeft(8).padRight(8).padTop(8).padBottom(8).center().top();

        // For LinkyDots the two buttons sit side by side in a 200-high strip at the bottom. Other
        // games get three stacked 420-wide buttons in a 380-high area, with the last one taking
        // the spare height through expandY().
        if (gameToInstall == Game.LinkyDots) {
            tableRight.setBounds(0, 0, 480, 200);
            tableRight.add(installButton).padBottom(10).fillX().width(220).height(70);
            tableRight.add(askLaterButton).padBottom(10).fillX().width(220).height(70);
            tableRight.row();
        } else {
            tableRight.setBounds(0, 0, 480, 380);
            tableRight.add(installButton).padBottom(10).fillX().width(420).height(70);
            tableRight.row();
            tableRight.add(askLaterButton).padBottom(10).fillX().width(420).height(70);
            tableRight.row();
            tableRight.add(returnButton).expandY().top().fillX().width(420).height(70);
            tableRight.row();
        }

        // Actors are added in draw order: the background first, then the game's screen, then the
        // buttons on top.
        stage.addActor(background);
        stage.addActor(screen);
        stage.addActor(tableRight);

        /** add table actors to click listener */
        returnButton.addListener(clickListener);
        installButton.addListener(clickListener);
        askLaterButton.addListener(clickListener);
    }

    @Override
    public void initializeState() {
        // The offer counts as asked as soon as the screen opens, before any button is pressed.
        getApplication().getInstaller().askedForInstall(gameToInstall);
        popOnResume = false;
    }

    @Override
    public void activateState() {
        getApplication().addInputProcessor(stage);
        // Ads stay hidden while this screen is up; popState shows them again.
        getApplication().getAdsManager().hide();
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The back key acts like Later: the offer is deferred before leaving.
        if (keyCode == Input.Keys.BACK) {
            getApplication().getInstaller().askLater(gameToInstall);
            popState();
            return true;
        }

        return super.keyDown(keyCode);
    }

    @Override
    public void updateState(float delta) {
        stage.act(delta);
    }

    @Override
    public void renderState(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    private ClickListener createClickListener() {
        return new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                final Actor listenerActor = event.getListenerActor();
                if (listenerActor == returnButton) {
                    popState();
                }

                if (listenerActor == installButton) {
                    if (gameToInstall == Game.LinkyDots) {
                        getApplication().getNativeUi().openGooglePlay("com.welsanix.linkydots");
                    }
                    // The state is not popped here, because the store opens outside the app;
                    // resumeState pops it on return.
                    popOnResume = true;
                }

                if (listenerActor == askLaterButton) {
                    getApplication().getInstaller().askLater(gameToInstall);
                    popState();
                }
            }
        };
    }

    /**
     * Builds a key such as installer_linkydots, with _bl appended when the screen was opened
     * between levels.
     */
    private String getEventName() {
        String name = "";
        if (gameToInstall == Game.LinkyDots) {
            name = "installer_linkydots";
        }
        if (betweenLevels)
            name = name + "_bl";
        return name;
    }

    @Override
    public void resumeState() {
        if (popOnResume) {
            popState();
        }
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public void popState() {
        // The back key, the buttons and resume all call this override, so ads are restored on
        // every exit.
        getApplication().getAdsManager().show();
        super.popState();
    }

    public void setBetweenLevels(boolean betweenLevels) {
        this.betweenLevels = betweenLevels;
    }
}
