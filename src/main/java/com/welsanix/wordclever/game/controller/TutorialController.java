/*
 * Times a tutorial finger in a 90-frame cycle. Frames 16 to 74 each move the finger by a sixtieth
 * of the stored deltas, 59/60 of them in total. At frame 90, at start, or after a picked word, the
 * cycle restarts and findNext hides the finger.
 */
package com.welsanix.wordclever.game.controller;

import com.welsanix.wordclever.game.model.Game;

public class TutorialController {
    private final Game game;

    private float deltaX;
    private float deltaY;

    private int frame;

    public TutorialController(Game game) {
        this.game = game;
    }

    public void step() {
        if (game.events.justPickedWord) {
            frame = 0;
            findNext();
        }

        if (frame>15 && frame<75) {
            game.tutorialFingerX += deltaX / 60f;
            game.tutorialFingerY += deltaY / 60f;
        }

        frame++;
        if (frame == 90) {
            frame = 0;
            findNext();
        }
    }

    private void findNext() {
        game.showTutorialFinger = false;
    }

    public void start() {
        frame = 0;
        findNext();
    }
}
