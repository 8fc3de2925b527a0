/*
 * A 480x70 top bar holding a back icon button and a description label. A click on the back button
 * plays the select sound and starts popping the owning state, unless a state change is already
 * under way. The bar draws its children and then resets the batch color to white.
 */
package com.welsanix.wordclever.levelselector.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.application.State;
import com.welsanix.wordclever.scene2d.DffLabel;
import com.welsanix.wordclever.scene2d.IconButton;
import com.welsanix.wordclever.shaders.Shaders;

public class TopPanel extends Group {
	private final State state;
	private final ClickListener clickListener;

	private final IconButton backButton;
	private final DffLabel label;


	public TopPanel(State state, String description, Skin skin, Shaders shaders) {
		this.state = state;

		clickListener = createClickListener();
		// A y of 730 plus a height of 70 puts the top edge at 800, which is the top of the 480x800
		// layout used by the menu states.
		setBounds(0, 730, 480, 70);

		backButton = new IconButton(new Image(skin.getRegion("icon-back")), skin);

		label = new DffLabel(description, skin.get("medium-black", Label.LabelStyle.class), shaders.dffShader);

		setupActor();
	}

	private void setupActor() {
		// The back button is 80 high inside a 70 high group, so it reaches 10 units past the bar's
		// height.
		backButton.setBounds(0, 0, 80, 80);
		addActor(backButton);

		// The label starts right after the 80 wide back button.
		label.setBounds(80, 0, 280, 80);
		addActor(label);

		backButton.addListener(clickListener);

		label.setAlignment(Align.center | Align.left);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(Color.WHITE);
	}

	private ClickListener createClickListener() {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				final Actor targetActor = event.getListenerActor();

				// Clicks are ignored while a transition is running, so repeated taps cannot start
				// a second pop.
				if(state.isChangingState()){
					return;
				}

				// The listener is attached only to backButton, and this check compares against the
				// listening actor.
				if (targetActor == backButton) {
					state.getApplication().getSoundsPlayer().addSelect();
					state.beginPopState();
				}
			}
		};
	}

}
