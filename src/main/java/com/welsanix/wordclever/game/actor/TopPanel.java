/*
 * Builds the 70-unit bar across the top of the 480x800 stage, with a back button, a level counter,
 * a solved marker and the hint button. One click listener serves both buttons and drops clicks
 * while the game state is changing state. Back asks for confirmation through the native question
 * box and then defers quitGame. The hint button applies a hint and refreshes the count when a hint
 * is available, or otherwise opens MoreHintsPanel, which pauses the game. GameState calls setLevel
 * on each level start and updateHints after refilling hints.
 */
package com.welsanix.wordclever.game.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.level.LevelPack;
import com.welsanix.wordclever.progress.ProgressManager;
import com.welsanix.wordclever.scene2d.DffLabel;
import com.welsanix.wordclever.scene2d.IconButton;
import com.welsanix.wordclever.shaders.Shaders;

public class TopPanel extends Group {
    private final GameState gameState;
    private final LevelPack levelPack;
    private final ProgressManager progressManager;
    private final ClickListener clickListener;

    private final IconButton backButton;
    private final DffLabel levelLabel;
    private final Image finishedImage;
    private final HintButton hintButton;

    public TopPanel(GameState gameState, LevelPack levelPack, ProgressManager progressManager, Shaders shaders) {
        this.gameState = gameState;
        this.levelPack = levelPack;
        this.progressManager = progressManager;
        clickListener = createClickListener();

        setBounds(0, 730, 480, 70);

        Skin skin = gameState.getAssetManager().getUiSkin();
        backButton = new IconButton(new Image(skin.getRegion("icon-back")), skin);
        levelLabel = new DffLabel("", skin.get("medium-black", Label.LabelStyle.class), shaders.dffShader);
        finishedImage = new Image(skin.getRegion("icon-finished"));
        hintButton = new HintButton(gameState, skin, shaders);

        setupActor();
    }

    private void setupActor() {
        backButton.setBounds(0, 0, 80, 80);
        addActor(backButton);

        // Starts where the 80-unit back button ends; the solved marker then begins at 80 + 150 =
        // 230.
        levelLabel.setBounds(80, 0, 150, 80);
        addActor(levelLabel);

        // Beside the level label, shown only on a solved level.
        finishedImage.setBounds(230, 10, 60, 60);
        addActor(finishedImage);

        // Right-aligned, covering x 380 to 460.
        hintButton.setBounds(380, 0, 80, 80);
        addActor(hintButton);

        backButton.addListener(clickListener);
        hintButton.addListener(clickListener);

        levelLabel.setAlignment(Align.center | Align.left);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(1, 1, 1, 1);
    }

    private ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();

                if (gameState.isChangingState()) {
                    return;
                }

                // The two checks are separate ifs, but an event has one listener actor, so at most
                // one branch runs per click.
                if (actor == backButton) {
                    gameState.getApplication().getSoundsPlayer().addSelect();
                    handleQuitButton();
                }
                if (actor == hintButton) {
                    gameState.getApplication().getSoundsPlayer().addSelect();

                    // When a hint is available, the count is refreshed right after it is applied,
                    // because HintButton only updates its text on request.
                    if (gameState.getHintController().isHintsAvailable()) {
                        gameState.getHintController().applyHint();
                        updateHints();
                    } else {
                        gameState.getMoreHintsPanel().show();
                    }
                }
            }
        };
    }

    private void handleQuitButton() {
        // Uses the same confirmation flow as GameState.askForQuit, deferring quitGame through
        // postRunnable after Yes.
        gameState.getApplication().getNativeUi().showQuestionBox("Quit", "You sure you want to quit?", "Yes",
                "No",
                null, new com.welsanix.nebengine.nativeui.ClickListener() {
                    @Override
                    public void onClick() {
                        gameState.getApplication().postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                gameState.quitGame();
                            }
                        });
                    }
                }, null, null);
    }

    public void setLevel(int level, String category) {
        // The marker is re-read from the progress manager on every call, so after a finish it
        // appears only once setLevel runs again for that level.
        if (progressManager.isLevelSolved(levelPack, level)) {
            finishedImage.setVisible(true);
        } else {
            finishedImage.setVisible(false);
        }

        // For example, level 3 in a 20-level pack reads "3 / 20".
        levelLabel.setText(level + " / " + levelPack.getLevels());
    }

    public void updateHints() {
        hintButton.update();
    }
}
