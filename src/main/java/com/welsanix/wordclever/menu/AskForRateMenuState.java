/*
 * A menu state that asks the player to rate the game, offering Yes, Later and No buttons under a
 * logo. The constructor builds the widgets and calls setupStage to place them on a stage. That
 * stage uses a stretched 480x800 virtual screen. activateState registers the stage for input,
 * slides the button table in from the right and marks through the preferences manager that the
 * question was shown. Any button click ends in popState. Yes first opens the store page, and Later
 * first clears the rate-asked date. The Back key also clears that date and pops the state.
 * beginPopState slides the table back out.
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
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.menu.actor.Background;
import com.welsanix.wordclever.scene2d.DffLabel;
import com.welsanix.wordclever.scene2d.DffTextButton;

public class AskForRateMenuState extends State {
	/**
	 * All positions and sizes in this class are in these 480x800 units, which are stretched to the
	 * real screen.
	 */
	private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
	private final ClickListener clickListener;

	private final Image logo;
	/**
	 * This is assigned in setupStage rather than at declaration. activateState and beginPopState
	 * both move it, so setupStage must have run first.
	 */
	private Table table;

	private final DffLabel label;
	private final DffTextButton yesButton;
	private final DffTextButton laterButton;
	private final DffTextButton noButton;

	public AskForRateMenuState(BaseApplication application) {
		super(application);

		final Skin skin = getAssetManager().getUiSkin();
		clickListener = createClickListener();
		logo = new Image(getAssetManager().getAtlas().findRegion("menu_logo"));

		label = new DffLabel("Do you like this game?\nWhat about spending a minute and rate it?\n",
				skin.get("medium-black", Label.LabelStyle.class), getApplication().getShaders().dffShader);
		yesButton = new DffTextButton("Yes", skin.get("default", DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
		laterButton = new DffTextButton("Later", skin.get("default", DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
		noButton = new DffTextButton("No", skin.get("default", DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());

		setupStage();
	}

	public void setupStage(){
		label.setAlignment(Align.center);
		label.setWrap(true);

		// A 200 wide logo at x 140 is centered in the 480 wide view and spans y 580 to 780.
		logo.setPosition(140, 580);
		logo.setSize(200, 200);

		table = new Table();
		// A height of 540 keeps the table top below the logo's bottom edge at 580.
		table.setBounds(0, 0, 480, 540);
		table.padLeft(8).padRight(8).padTop(8).padBottom(8);
		// top() packs the rows against the table's upper edge.
		table.top().center();

		table.add(label).width(480).padBottom(20);
		table.row();

		table.add(yesButton).padBottom(20).width(300).height(60);
		table.row();

		table.add(laterButton).padBottom(20).width(300).height(60);
		table.row();

		// expandY gives the remaining height to this last row, and top() keeps the No button at
		// that row's top. The rows above therefore stay packed together.
		table.add(noButton).padBottom(20).width(300).height(60).top().expandY();
		table.row();

		stage.addActor(new Background(getAssetManager()));
		stage.addActor(logo);
		stage.addActor(table);

		yesButton.addListener(clickListener);
		laterButton.addListener(clickListener);
		noButton.addListener(clickListener);
	}

	@Override
	public void activateState() {
		getApplication().addInputProcessor(stage);

		// An x of 480 equals the view width, so the table starts just off the right edge and
		// slides to 0 over 0.5 seconds, slowing near the end.
		table.setX(480);
		MoveToAction moveToAction = Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out);
		table.addAction(moveToAction);

		// This is recorded when the state becomes active, whichever answer is given later.
		getApplication().getPreferencesManager().setGsAsked(true);
	}

	@Override
	public boolean keyDown(int keycode) {
		// The Back key is treated like Later: the asked date is cleared before popping.
		if(keycode == Keys.BACK){
			getApplication().getPreferencesManager().forgetRateAskedDate();
			popState();
			return true;
		} else {
			return super.keyDown(keycode);
		}
	}

	@Override
	public void initializeState() {

	}

	@Override
	public void updateState(float deltaSeconds) {
		// Advancing the stage here drives the slide-in and slide-out actions.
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
				final Actor targetActor = event.getListenerActor();

				// Only Yes opens the store page for this package id.
				if (targetActor == yesButton) {
					getApplication().getNativeUi().openGooglePlay("com.welsanix.wordclever");
				}
				// Later clears the stored date. Yes and No leave it as it is.
				if (targetActor == laterButton) {
					getApplication().getPreferencesManager().forgetRateAskedDate();
				}

				// This runs for every button, so each answer closes the state after its own
				// action.
				popState();
			}
		};
	}

	@Override
	public void beginPopState() {
		super.beginPopState();
		MoveToAction moveToAction = Actions.moveTo(480, 0, 0.5f, Interpolation.pow5In);
		table.addAction(moveToAction);
	}

}
