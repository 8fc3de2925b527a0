/*
 * Shows the current hint count as a label such as "3x " followed by a 60x60 help icon in a padded
 * table. The button holds no click logic; TopPanel attaches the listener. The text is set only in
 * the constructor and in update, so it must be refreshed after hints change.
 */
package com.welsanix.wordclever.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.game.controller.HintController;
import com.welsanix.wordclever.scene2d.DffLabel;
import com.welsanix.wordclever.shaders.Shaders;

public class HintButton extends Table {
    private final HintController hintController;
    private final DffLabel label;
    private final Image image;

    public HintButton(GameState gameState, Skin skin, Shaders shaders) {
        // Fetched through GameState at construction, so GameState's controller must already exist.
        hintController = gameState.getHintController();
        label = new DffLabel("", skin.get("medium-black", Label.LabelStyle.class), shaders.dffShader);
        image = new Image(gameState.getAssetManager().getUiSkin().getRegion("icon-help"));

        add(label).padRight(0);
        add(image).width(60).height(60);
        pad(10, 10, 10, 10);

        update();
    }

    public void update() {
        label.setText(hintController.getAvailableHints() + "x ");
    }
}
