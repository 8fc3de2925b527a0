/*
 * A scene2d button for one numbered level of a level pack. Its style, enabled state and finished
 * icon follow what the progress manager reports for that level. The constructor takes three button
 * styles, an icon and a label style from the skin, and stacks the icon under the number label in a
 * 70x70 group. It then calls updateSolvedLabel so the first look matches saved progress. Callers
 * can call updateSolvedLabel again to refresh the button after progress changes.
 */
package com.welsanix.wordclever.levelselector.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.level.LevelPack;
import com.welsanix.wordclever.progress.ProgressManager;
import com.welsanix.wordclever.scene2d.DffLabel;
import com.welsanix.wordclever.shaders.Shaders;

public class LevelButton extends Button {
	private final ButtonStyle defaultStyle;
	private final ButtonStyle lockedStyle;
	private final ButtonStyle finishedStyle;
	private final Image finishedImage;

	private final Label.LabelStyle labelDefaultStyle;

	private final LevelPack levelPack;
	private final int level;

	private final ProgressManager progressManager;

	private final DffLabel nameLabel;

	public LevelButton(LevelPack levelPack, int level, Skin skin, ProgressManager progressManager, Shaders shaders) {
		super(skin);
		defaultStyle = skin.get("default", ButtonStyle.class);
		lockedStyle = skin.get("locked", ButtonStyle.class);
		finishedStyle = skin.get("finished", ButtonStyle.class);
		finishedImage = new Image(skin.getRegion("icon-finished"));
		labelDefaultStyle = skin.get("medium", Label.LabelStyle.class);

		this.levelPack = levelPack;
		this.level = level;
		this.progressManager = progressManager;

		Group group = new Group();

		nameLabel = new DffLabel(String.valueOf(level), labelDefaultStyle, shaders.dffShader);
		nameLabel.setAlignment(Align.center);
		group.addActor(finishedImage);
		group.addActor(nameLabel);
		// The label and the icon share the same 70x70 box, so the number is drawn centered on top
		// of the icon.
		nameLabel.setBounds(0, 0, 70, 70);
		finishedImage.setBounds(0, 0, 70, 70);
		finishedImage.setColor(new Color(0x0033691E));

		add(group).width(70).height(70);

		// This runs last because it needs progressManager, levelPack and level, which are assigned
		// above.
		updateSolvedLabel();
	}
	public int getLevel() {
		return level;
	}

	/**
	 * Solved is checked before locked, so a level that reports both shows the finished style and
	 * stays enabled.
	 */
	public void updateSolvedLabel() {
		// Alpha is reset here because only the locked branch dims the label to 0.6. Without this
		// reset, a button refreshed from locked to unlocked would stay faded.
		nameLabel.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		if (progressManager.isLevelSolved(levelPack, level)) {
			setStyle(finishedStyle);
			setDisabled(false);
			finishedImage.setVisible(true);
		} else {
			if (progressManager.isLevelLocked(levelPack, level)) {
				setStyle(lockedStyle);
				nameLabel.setColor(1.0f, 1.0f, 1.0f, 0.6f);
				setDisabled(true);
				finishedImage.setVisible(false);
			} else {
				setStyle(defaultStyle);
				setDisabled(false);
				finishedImage.setVisible(false);
			}
		}
	}
}
