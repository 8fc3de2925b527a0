/*
 * Raises the game's solved event once every word in the grid is solved, checking once when play
 * starts and again in each step where a word was just picked.
 */
package com.welsanix.wordclever.game.controller;

import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.model.grid.Word;

public class CheckController {
    private final Game game;

    public CheckController(Game game) {
        this.game = game;
    }

    public void step() {
        if (game.events.justPickedWord) {
            check();
        }
    }

    public void start() {
        check();
    }

    /**
     * Starts from true and clears on the first unsolved word. An empty word list therefore counts
     * as solved. The event is only ever set here, never cleared.
     */
    public void check() {
        boolean justSolved = true;
        for (Word word : game.grid.words) {
            if (!word.solved) {
                justSolved = false;
                break;
            }
        }
        if (justSolved) {
            game.events.justSolved = true;
        }
    }
}
