/*
 * A scene2d button for a whole level pack, showing the pack description on the left and a status
 * text on the right. The constructor builds both labels, lays them out in prepareButton, then
 * calls updateSolvedLabel. That call sets the style, the enabled state and the status text from
 * the progress manager. The overridden setStyle re-applies padding each time the style changes.
 */
package com.welsanix.wordclever.levelselector.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.level.LevelPack;
import com.welsanix.wordclever.progress.ProgressManager;
import com.welsanix.wordclever.scene2d.DffLabel;
import com.welsanix.wordclever.shaders.Shaders;

public class LevelPackButton extends Button {
	private final ButtonStyle defaultStyle;
	private final ButtonStyle lockedStyle;

	private final LevelPack levelPack;
	private final ProgressManager progressManager;

	private final DffLabel nameLabel;
	private final DffLabel solvedLabel;

	public LevelPackButton(LevelPack levelPack, Skin skin, ProgressManager progressManager, Shaders shaders) {
		super(skin);
		defaultStyle = skin.get("default", ButtonStyle.class);
		lockedStyle = skin.get("level-pack", ButtonStyle.class);

		this.levelPack = levelPack;
		this.progressManager = progressManager;

		nameLabel = new DffLabel(levelPack.getDescription(), skin.get("medium", Label.LabelStyle.class), shaders.dffShader);
		solvedLabel = new DffLabel("", skin.get("medium", Label.LabelStyle.class), shaders.dffShader);

		// prepareButton must come first because updateSolvedLabel writes into solvedLabel, which
		// must already sit in the layout. Its setStyle call then replaces the 2f padding with 15
		// and 10.
		prepareButton();
		updateSolvedLabel();


	}

	private void prepareButton() {
		padLeft(2f);
		padRight(2f);
		nameLabel.setAlignment(Align.left);
		solvedLabel.setAlignment(Align.right);
		add(nameLabel).expandX().fillX();
		add(solvedLabel).expandX().fillX();
		
	}

	public LevelPack getLevelPack() {
		return levelPack;
	}

	public void updateSolvedLabel() {
		if (progressManager.isLevelPackLocked(levelPack)) {
			solvedLabel.setText("locked");
			setStyle(lockedStyle);
			setDisabled(true);
		} else {
			// For example, 3 solved levels and a getLevels() of 20 produce "3 / 20".
			solvedLabel.setText(progressManager.getSolvedLevels(levelPack) + " / " + levelPack.getLevels());
			setStyle(defaultStyle);
			setDisabled(false);
		}
	}
	
	/**
	 * Setting a style resets padding to the style's values, so the fixed 15 left and 10 right
	 * padding is applied again after every style change.
	 */
	@Override
	public void setStyle(ButtonStyle buttonStyle) {
		super.setStyle(buttonStyle);

		padLeft(15f);
		padRight(10f);
	}
}
