/*
 * A group that shows one centered text label as a 480 wide, 20 high heading row, built from a
 * skin's "medium" label style. Drawing resets the batch color to white once the children are
 * drawn, so whatever draws after this group starts with an untinted batch.
 */
package com.welsanix.wordclever.levelselector.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class LevelPackHeader extends Group {

	private final Label label;

	public LevelPackHeader(String text, Skin skin) {
		label = new Label(text, skin.get("medium", Label.LabelStyle.class));

		setupActor();
	}

	private void setupActor() {
		Table table = new Table();
		// The table is placed at the group's origin, so the group's own position decides where the
		// heading appears.
		table.setBounds(0,0,480,20);
		table.top().padLeft(0).padRight(0).padTop(0).padBottom(0);

		table.add(label).height(20).expandX().fillX();
		table.row();

		label.setAlignment(Align.center);


		addActor(table);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(Color.WHITE);
	}


}
