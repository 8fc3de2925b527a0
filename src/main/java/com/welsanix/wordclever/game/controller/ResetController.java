/*
 * Binds a reset entry point to the Game taken from the game state; reset first checks for the
 * playing state.
 */
package com.welsanix.wordclever.game.controller;

import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.game.model.Game;

public class ResetController {
    private final Game game;

    public ResetController(GameState gameState) {
        this.game = gameState.getGame();
    }

    public void reset() {
        if (!game.isStatePlaying()) {
            return;
        }
    }
}
