/*
 * A bottom strip with the single button offered after a level is solved. show slides the button
 * table in from the right over half a second and labels the button Return on the pack's last
 * level, or Next otherwise. A click leaves to the level-pack list or starts the next level.
 * GameState.startGame hides the panel again.
 */
package com.welsanix.wordclever.game.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.scene2d.DffTextButton;
import com.welsanix.wordclever.shaders.Shaders;

public class ResultPanel extends Group {
    private final GameState gameState;
    private final Table table;
    private final ClickListener clickListener;
    private final DffTextButton nextButton;

    public ResultPanel(GameState gameState, Shaders shaders) {
        this.gameState = gameState;
        table = new Table();

        clickListener = createClickListener();

        // A 480x100 strip starting at y 140 in the 480x800 stage space.
        setBounds(0, 140, 480, 100);

        Skin skin = gameState.getAssetManager().getUiSkin();
        nextButton = new DffTextButton("Next", skin.get("default", DffTextButton.DffTextButtonStyle.class), shaders);

        setupActor();
    }

    private void setupActor() {
        table.setBounds(0, 0, getWidth(), getHeight());
        table.top();

        table.add(nextButton).height(60).width(200).padRight(0).padBottom(5);
        table.row();

        nextButton.addListener(clickListener);

        addActor(table);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, 1);
        super.draw(batch, parentAlpha);
    }

    private ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getListenerActor() == nextButton) {
                    gameState.getApplication().getSoundsPlayer().addSelect();
                    // Both the click action and the label set in show use isLastLevel, so a button
                    // reading Return always leads back to the level packs.
                    if (gameState.isLastLevel()) {
                        gameState.quitToLevelPacks();
                    } else {
                        gameState.startNextLevel();
                    }
                }
            }
        };
    }

    public void hide() {
        setVisible(false);
    }

    public void show() {
        // moveBy is relative, so the table is reset to x 480 on every show; otherwise repeated
        // shows would keep shifting it further left.
        table.setX(480);
        table.addAction(Actions.moveBy(-480, 0, 0.5f));
        setVisible(true);

        if (gameState.isLastLevel()) {
            nextButton.setText("Return");
        } else {
            nextButton.setText("Next");
        }

    }
}
