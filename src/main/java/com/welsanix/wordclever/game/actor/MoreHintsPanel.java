/*
 * A panel shown when no hints remain. It draws a slightly translucent panel texture behind a table
 * holding a wrapped message and an Ok button. show makes the panel visible and pauses the game
 * through the controller. Pressing Ok plays the select sound, unpauses the game and hides the
 * panel again. The panel starts hidden.
 */
package com.welsanix.wordclever.game.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.game.controller.GameController;
import com.welsanix.wordclever.scene2d.DffLabel;
import com.welsanix.wordclever.scene2d.DffTextButton;

public class MoreHintsPanel extends Group {
    private final GameState gameState;
    private final GameController gameController;
    private final ClickListener clickListener;
    private final TextureRegion panel;
    private final DffTextButton button;
    private final DffLabel label;

    public MoreHintsPanel(GameState gameState, GameController gameController) {
        this.gameState = gameState;
        this.gameController = gameController;
        clickListener = createClickListener();

        // Sits in the stage's 480x800 space with a 10-unit margin on each side (10 + 460 + 10 =
        // 480).
        setBounds(10, 220, 460, 460);

        Skin skin = gameState.getAssetManager().getUiSkin();

        panel = skin.getRegion("panel");
        button = new DffTextButton("Ok", skin.get(DffTextButton.DffTextButtonStyle.class), gameState.getApplication().getShaders());
        label = new DffLabel("", skin.get("medium-black", Label.LabelStyle.class), gameState.getApplication().getShaders().dffShader);
        label.setAlignment(Align.center, Align.center);

        // hide only changes visibility, so building the panel leaves the controller's pause state
        // untouched, unlike show.
        hide();
        setupActor();
    }

    private void setupActor() {
        label.setText("Need more hints?\n\n" +
                "Take a break, return to this game in couple of hours.\n\n" +
                "You get one free hint every 4 hours!");
        label.setWrap(true);

        Table table = new Table();
        table.setBounds(0, 0, getWidth(), getHeight());
        table.top().padLeft(10).padRight(10).padTop(10).padBottom(10);

        // A width of 440 is the 460 panel width minus 10 units of padding on each side, so the
        // wrapped text fits inside the panel.
        table.add(label).width(440).expandY().center().top();

        table.row();
        table.add(button).width(200).height(60).padTop(5).padBottom(10);
        table.row();

        button.addListener(clickListener);

        addActor(table);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The tint is reset to opaque white before the children draw, so the table is not dimmed,
        // and reset again afterwards for the actors the stage draws later.
        batch.setColor(0.95f, 0.95f, 0.95f, 0.95f);
        batch.draw(panel, getX(), getY(), getWidth(), getHeight());
        batch.setColor(1, 1, 1, 1);

        super.draw(batch, parentAlpha);
        batch.setColor(1, 1, 1, 1);
    }

    private ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The listener checks the source actor and acts only for the Ok button.
                if (event.getListenerActor() == MoreHintsPanel.this.button) {
                    gameState.getApplication().getSoundsPlayer().addSelect();
                    gameController.unpauseGame();
                    hide();
                }
            }
        };
    }

    public void hide() {
        setVisible(false);
    }

    public void show() {
        setVisible(true);
        gameController.pauseGame();
    }
}
