/*
 * A startup state that shows "Loading" with animated dots over the menu background. It counts down
 * about 3 seconds and then moves on to the main menu. It moves on earlier once the interstitial
 * displayer reports it can show an ad. When it moves on, it shows ads, clamps the frame rate,
 * hides the native loading text and replaces itself with MainMenuState. The dots advance by frame
 * count, not by elapsed time.
 */
package com.welsanix.wordclever.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.welsanix.wordclever.application.Application;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.menu.actor.Background;
import com.welsanix.wordclever.scene2d.DffLabel;

public class LoadingState extends State {

    private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
    private final DffLabel label;

    /**
     * These are the seconds left before moving on, set in initializeState.
     */
    private float loadingLeft;
    /**
     * These are the updates left before the dot count changes. dots holds 0 to 3.
     */
    private int framesToChangeDots;
    private int dots;

    public LoadingState(Application application) {
        super(application);

        label = new DffLabel("Loading", getAssetManager().getUiSkin().get("medium-black", Label.LabelStyle.class), getApplication().getShaders().dffShader);
        label.setAlignment(Align.left);
        label.setBounds(150, 400, 480, 30);

        stage.addActor(new Background(getAssetManager()));
        stage.addActor(label);

    }

    @Override
    public void initializeState() {
        // updateState depends on these values. Starting from 0, framesToChangeDots would drop to
        // -1 and never equal 0 again, so the dots would not animate.
        loadingLeft = 3f;
        framesToChangeDots = 30;
    }

    @Override
    public void updateState(float deltaSeconds) {
        // Each step is capped at 2/30 second. A 1 second stall, for example, removes only about
        // 0.067 seconds, so the 3 second wait always spans at least 45 updates.
        loadingLeft -= Math.min(deltaSeconds, 2f / 30f);

        // Either the countdown running out or an interstitial becoming available ends the loading
        // screen.
        if (loadingLeft < 0 || getApplication().getInterstitialDisplayer().canShowInterstitial()) {
            getApplication().getAdsManager().show();
        	getApplication().clampFpsForNextFrames(30, 60);
            getApplication().getNativeUi().hideLoadingTextView();
            getApplication().replaceState(new MainMenuState(getApplication()));
        }

        // At 30 updates per change and 60 frames per second, the dots change about twice a second.
        framesToChangeDots--;
        if(framesToChangeDots == 0) {
            // The count cycles 0, 1, 2, 3, 0. After 3 it wraps to 0, and the label reads "Loading
            // " with no dots.
            dots = (dots == 3) ? 0 : dots + 1;
            label.setText("Loading " + getDots());
            framesToChangeDots = 30;
        }
    }

    /**
     * Builds a string of exactly dots periods, which is empty when dots is 0.
     */
    private String getDots() {
        final StringBuilder builder = new StringBuilder();
        for(int i=0; i<dots; ++i) {
            builder.append(".");
        }
        return builder.toString();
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


    @Override
    public void activateState() {

    }
}
