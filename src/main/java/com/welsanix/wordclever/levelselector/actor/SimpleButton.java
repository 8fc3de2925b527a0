/*
 * A button with the skin's "simple" style that shows one centered text label stretched across its
 * width.
 */
package com.welsanix.wordclever.levelselector.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public class SimpleButton extends Button {
	private final Label nameLabel;

	public SimpleButton(Skin skin, String text) {
		super(skin);
		setStyle(skin.get("simple", ButtonStyle.class));
		nameLabel = new Label(text, skin.get("medium", Label.LabelStyle.class));
		nameLabel.setAlignment(Align.center);
		add(nameLabel).expandX().fillX();
	}
}
