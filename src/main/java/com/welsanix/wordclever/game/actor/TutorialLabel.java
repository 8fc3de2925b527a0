/*
 * A centred tutorial text in a 480x100 strip at y 230. setLevel shows the one-piece instruction
 * for level 1 and the two-piece instruction for any other level.
 */
package com.welsanix.wordclever.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.game.GameState;

public class TutorialLabel extends Label {

    public TutorialLabel(GameState gameState) {
        super("", gameState.getAssetManager().getUiSkin(), "medium");
        setBounds(0, 230, 480, 100);
        setAlignment(Align.center, Align.center);
    }

    public void setLevel(int level) {
        if (level == 1) {
            setText("Move piece to\nequation.");
        } else {
            setText("Move both pieces to\nproper places.");
        }
    }
}
