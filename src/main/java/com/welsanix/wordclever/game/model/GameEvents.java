/*
 * Flags for events in the current frame, reset by clear.
 */
package com.welsanix.wordclever.game.model;

public class GameEvents {
    public boolean justFinished;
    public boolean justPickedWord;
    public boolean justSolved;
    public boolean processedFinished;

    public void clear() {
        // justFinished survives a clear until processedFinished has been set, so a finish is not
        // dropped before it is handled.
        if (processedFinished) {
            justFinished = false;
        }
        justPickedWord = false;
        justSolved = false;
        processedFinished = false;
    }
}
