/*
 * A menu state offering links to Twitter, email, the game's store page, and a Return button. Its
 * stage, with a background, logo and button table, uses a stretched 480x800 virtual screen.
 * activateState registers the stage for input and slides the table in from the right. Each click
 * plays the select sound and then runs its button's action. Only Return, like the Back key, leaves
 * the state, through beginPopState, which slides the table out again.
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
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.menu.actor.Background;
import com.welsanix.wordclever.scene2d.DffTextButton;

public class ContactMenuState extends State {

	/**
	 * Every coordinate set below is in these 480x800 units.
	 */
	private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
	private final ClickListener clickListener;

	private final Image logo;
	private final DffTextButton followButton;
	private final DffTextButton emailButton;
	private final DffTextButton rateButton;
	private final DffTextButton returnButton;

	/**
	 * This is created in setupStage, which must run before activateState or beginPopState move it.
	 */
	private Table table;

	public ContactMenuState(BaseApplication application) {
		super(application);

		final Skin skin = getAssetManager().getUiSkin();
		clickListener = createClickListener();
		logo = new Image(getAssetManager().getAtlas().findRegion("menu_logo"));
		// Skin.get with only a class looks up the entry named "default" for that type.
		followButton = new DffTextButton("Twitter", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
		emailButton = new DffTextButton("Email", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
		rateButton = new DffTextButton("Rate game", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());
		returnButton = new DffTextButton("Return", skin.get(DffTextButton.DffTextButtonStyle.class), getApplication().getShaders());

		setupStage();
	}

	public void setupStage(){
		// The 200 wide logo at x 140 is centered horizontally and spans y 580 to 780.
		logo.setPosition(140, 580);
		logo.setSize(200, 200);

		table = new Table();
		// At 530 high, the table's top stays below the logo's bottom edge at 580.
		table.setBounds(0, 0, 480, 530);
		table.padLeft(8).padRight(8).padTop(8).padBottom(8);
		table.top().center();

		table.add(followButton).padBottom(20).width(300).height(60);
		table.row();

		table.add(emailButton).padBottom(20).width(300).height(60);
		table.row();

		table.add(rateButton).padBottom(20).width(300).height(60);
		table.row();

		// The last row takes the leftover height with expandY and keeps its button at the top. It
		// has no bottom padding, unlike the rows above.
		table.add(returnButton).width(300).height(60).top().expandY();
		table.row();

		stage.addActor(new Background(getAssetManager()));
		stage.addActor(logo);
		stage.addActor(table);

		followButton.addListener(clickListener);
		emailButton.addListener(clickListener);
		rateButton.addListener(clickListener);
		returnButton.addListener(clickListener);
	}

	@Override
	public void activateState() {
		getApplication().addInputProcessor(stage);

		// The table starts one view width to the right and moves to x 0 over 0.5 seconds.
		table.setX(480);
		MoveToAction moveToAction = Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out);
		table.addAction(moveToAction);
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Keys.BACK){
			// Back takes the same path as Return but plays no select sound.
			beginPopState();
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
		// Stepping the stage runs the move actions added on activation and on pop.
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

				// Twitter, email and rate leave this state open, so the player returns here after
				// each one.
				if (targetActor == followButton) {
					getApplication().getSoundsPlayer().addSelect();
					getApplication().getNativeUi().followTwitter();
				}
				if (targetActor == emailButton) {
					getApplication().getSoundsPlayer().addSelect();
					getApplication().getNativeUi().email("Word Clever");
				}
				if (targetActor == rateButton) {
					getApplication().getSoundsPlayer().addSelect();
					getApplication().getNativeUi().openGooglePlay("com.welsanix.wordclever");
				}
				// Return is the only button that starts leaving this state.
				if (targetActor == returnButton) {
					getApplication().getSoundsPlayer().addSelect();
					beginPopState();
				}
			}
		};
	}

	@Override
	public void beginPopState() {
		// super runs first, and then the table slides back off the right edge, mirroring
		// activateState.
		super.beginPopState();
		MoveToAction moveToAction = Actions.moveTo(480, 0, 0.5f, Interpolation.pow5In);
		table.addAction(moveToAction);
	}

}
