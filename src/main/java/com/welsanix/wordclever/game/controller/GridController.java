/*
 * Handles word picking on the letter grid. A touch or drag picks the field under the finger if it
 * is linked to the last picked field, and every pick checks whether the picked letters spell one
 * of the grid's words. On a match the fields animate into that word's slot. If all of them belong
 * to that word they become solved; otherwise they fly back and a wrong-letters message fades in
 * and out. Lifting the finger drops the pick. The pick list, connection flags and colour live in
 * the shared game.grid, and start must run first to place fields and build their connections.
 */
package com.welsanix.wordclever.game.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.model.grid.Connection;
import com.welsanix.wordclever.game.model.grid.Field;
import com.welsanix.wordclever.game.model.grid.FieldAccessor;
import com.welsanix.wordclever.game.model.grid.GameAccessor;
import com.welsanix.wordclever.game.model.grid.Word;
import com.welsanix.wordclever.game.renderer.Colors;
import com.welsanix.wordclever.game.renderer.GridLayout;
import com.welsanix.wordclever.game.renderer.WordsLayout;
import com.welsanix.wordclever.tween.TweenManager;

import java.util.ArrayList;

public class GridController {
    private final Game game;

    private final GridLayout gridLayout;

    private final WordsLayout wordsLayout;

    private final TweenManager tweenManager;

    public GridController(Game game, GridLayout gridLayout, WordsLayout wordsLayout, TweenManager tweenManager) {
        this.game = game;
        this.gridLayout = gridLayout;
        this.wordsLayout = wordsLayout;
        this.tweenManager = tweenManager;
    }

    public void start() {
        // Random colour index in [0, Colors.COLORS), raised by one for each solved word.
        game.grid.currentColor = (int) (Math.random() * Colors.COLORS);

        // Screen positions are set before the appear animation, which scales every field up from
        // zero at its place.
        positionFields();
        showFields();
        generateConnections();
    }

    /**
     * touchDown and touchDragged share one path, so dragging across fields keeps extending the
     * same pick. The result is true when the touch landed on the grid while playing.
     */
    public boolean touchDown(float x, float y) {
        return touch(x, y);
    }

    public boolean touchDragged(float x, float y) {
        return touch(x, y);
    }

    public boolean touchUp(float x, float y) {
        if (!game.isStatePlaying()) {
            return false;
        }

        // Any release ends the pick. If a word was completed during the drag, the pick list is
        // already empty, so this only clears the connection marks.
        dropFields();

        return false;
    }

    private boolean touch(float x, float y) {
        if (!game.isStatePlaying()) {
            return false;
        }

        if (!gridLayout.clickedOnGrid(x, y)) {
            return false;
        }

        Field clickedField = getClickedField(x, y);

        // Touches that are on the grid but not on a usable field are consumed without effect.
        // Skipping fields already picked stops a drag back over one from adding it twice.
        if (clickedField == null ||
                clickedField.pickedUp ||
                !clickedField.pickable ||
                !clickedField.visible) {

            return true;
        }

        // The first pick may be any usable field; each later one must link to the previous pick.
        if (game.grid.pickedUpFields.size() > 0) {
            // check if field is connected with last picked field, ignore if it's not connected
            Field lastPickedField = game.grid.pickedUpFields.get(game.grid.pickedUpFields.size() - 1);
            if (!game.grid.isConnectionPossible(clickedField, lastPickedField)) {
                return true;
            }
        }

        pickupField(clickedField);
        // Checking after every pick means a word matches as soon as its last letter is picked, so
        // a word that forms the start of a longer word's pick matches first.
        checkIfPickedProperWord();
        return true;
    }

    private void checkIfPickedProperWord() {
        String pickedString = game.grid.getWordFromPickedUpFields();
        // The first word in list order whose text is equal wins, so duplicate words resolve to the
        // earlier one.
        for (Word word : game.grid.words) {
            if (word.word.equals(pickedString)) {
                pickedProperWord(word);
                return;
            }
        }
    }

    /**
     * Builds one sequence. The picked fields move in parallel into the word's slot, then, for
     * wrong letters, move back to their origins. The sequence's end callback raises
     * justPickedWord, clears the moving flags and rebuilds connections.
     */
    private void pickedProperWord(final Word word) {
        Timeline tl = Timeline.createSequence();

        float newY = wordsLayout.getRowY(word.positionRow) + wordsLayout.letterHeight / 2;

        // True only if every picked field belongs to this word. Spelling the word with letters
        // taken from other words still matches, but it reveals the word instead of solving it.
        final boolean pickedProperLetters = checkIfPickedProperLetters(word);

        Timeline tlFields = Timeline.createParallel();
        int letterInWord = 0;
        float waitTime = 0;
        for (final Field field : game.grid.pickedUpFields) {
            field.pickedUp = false;
            field.color = game.grid.currentColor;

            field.moving = true;

            field.letterInWord = letterInWord;
            if (pickedProperLetters) {
                field.pickable = false;
                field.solved = true;
            }

            // Links of moving fields are removed now so that no new pick can pass through them;
            // generateConnections rebuilds them when the sequence ends.
            removeConnection(field);

            // For a word at positionCol 3, its second letter (letterInWord 1) lands at the centre
            // of column 4.
            float newX = wordsLayout.getColX(word.positionCol + letterInWord) + wordsLayout.letterWidth / 2;

            Tween tween = Tween.to(field, FieldAccessor.SCALE_XY, .5f).delay(waitTime).target(1f, newX, newY).ease(TweenEquations.easeInBack);
            Tween tween2 = Tween.to(field, FieldAccessor.SIZE, .5f).delay(waitTime).target(wordsLayout.letterWidth).ease(TweenEquations.easeInBack);
            // Staggers the letters: with four letters, delays are 0, .1, .2 and .3 s, and the last
            // one arrives after .8 s.
            waitTime += .1f;

            tlFields.push(tween);
            tlFields.push(tween2);

            letterInWord++;
        }
        // Fires when every field has arrived. word.solved is set only at this point, so
        // CheckController sees the solve only after the animation ends.
        tlFields.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (pickedProperLetters) {
                    word.solved = true;
                } else {
                    word.visibleLetters = word.word.length();
                }
            }
        });

        tl.push(tlFields);

        // After a .2 s pause the fields go back to their origin position and size at the resting
        // scale .8, each clearing its own moving flag as it lands.
        if (!pickedProperLetters) {
            tl.pushPause(.2f);
            Timeline tlFields2 = tl.beginParallel();
            waitTime = 0;
            for (final Field field : game.grid.pickedUpFields) {
                Tween tween = Tween.to(field, FieldAccessor.SCALE_XY, .5f).delay(waitTime).target(.8f, field.originScreenX, field.originScreenY).ease(TweenEquations.easeInBack);
                Tween tween2 = Tween.to(field, FieldAccessor.SIZE, .5f).delay(waitTime).target(field.originSize).ease(TweenEquations.easeInBack);
                waitTime += .1f;

                tlFields2.push(tween);
                tlFields2.push(tween2);

                tween.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        field.moving = false;
                    }
                });
            }
            tlFields2.end();
        }

        // Copied because pickedUpFields is cleared below, long before this callback runs.
        final ArrayList<Field> fields = new ArrayList<Field>(game.grid.pickedUpFields);
        tl.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Raised when the whole sequence ends, so CheckController and TutorialController
                // react after the animation, not at the moment the word was spelled.
                game.events.justPickedWord = true;

                for (Field field : fields) {
                    field.moving = false;
                }

                // Solved fields are skipped as unpickable and existing pairs are not added twice,
                // so this restores only the links of fields that are still in play.
                generateConnections();

                // change color if picked wrong letters
                if (!pickedProperLetters) {
                    // Fades the text in over .5 s, holds it for 1 s, then fades it out over .5 s.
                    Timeline tl2 = Timeline.createSequence().
                            push(Tween.to(game, GameAccessor.WRONG_LETTERS_TEXT_VISIBILITY, .5f).target(1f).ease(TweenEquations.easeOutExpo)).
                            pushPause(1f).
                            push(Tween.to(game, GameAccessor.WRONG_LETTERS_TEXT_VISIBILITY, .5f).target(0f).ease(TweenEquations.easeInExpo));
                    tweenManager.start(tl2);
                }
            }
        });

        tweenManager.start(tl);

        // Cleared at once so the next touch starts a fresh pick while the animation is still
        // running.
        game.grid.pickedUpFields.clear();

        // The colour advances only on a solve, so after a wrong pick the next word reuses the same
        // colour.
        if (pickedProperLetters) {
            game.grid.currentColor++;
        }

        unmarkPossibleConnections();
        unmarkPickedUpConnections();
    }

    /**
     * Compares by identity; an empty pick also yields true.
     */
    private boolean checkIfPickedProperLetters(Word word) {
        for (Field field : game.grid.pickedUpFields) {
            if (field.word != word) {
                return false;

            }
        }

        return true;
    }

    /**
     * The touch must lie within a quarter of a field's size of the centre on both axes. For size
     * 80 that is 20 px, which lets diagonal drags pass between fields without catching the side
     * ones.
     */
    private Field getClickedField(float x, float y) {
        int col = gridLayout.getClickedCol(x);
        int row = gridLayout.getClickedRow(y);

        Field spot = game.grid.getField(col, row);

        float centerX = gridLayout.getFieldCenterX(col, row);
        float centerY = gridLayout.getFieldCenterY(col, row);

        // only accept touches close to the field's center
        if (Math.abs(centerX - x) > gridLayout.getFieldSize() / 4) {
            return null;
        }

        if (Math.abs(centerY - y) > gridLayout.getFieldSize() / 4) {
            return null;
        }

        return spot;
    }

    /**
     * A picked field grows from the resting scale .8 to 1. Possible marks are then recomputed from
     * this field only, and the link to the previous pick is marked used.
     */
    private void pickupField(Field field) {
        field.pickedUp = true;

        game.grid.pickedUpFields.add(field);

        Tween tween = Tween.to(field, FieldAccessor.SCALE, .5f).target(1f).ease(TweenEquations.easeOutQuint);
        tweenManager.start(tween);

        unmarkPossibleConnections();
        if (game.grid.pickedUpFields.size() > 1) {
            // The previous pick is second to last, because this field has just been appended.
            markUsedConnections(field, game.grid.pickedUpFields.get(game.grid.pickedUpFields.size() - 2));
        }
        markPossibleConnections(field);
    }

    private void markUsedConnections(Field field1, Field field2) {
        for (Connection connection : game.grid.connections) {
            if (connection.field1 == field1 && connection.field2 == field2 ||
                    connection.field1 == field2 && connection.field2 == field1) {
                connection.used = true;
            }
        }
    }

    /**
     * Only links leading to unpicked fields are offered, so the path cannot loop back onto itself.
     */
    private void markPossibleConnections(Field field) {
        for (Connection connection : game.grid.connections) {
            if ((connection.field1 == field && !connection.field2.pickedUp) ||
                    (connection.field2 == field && !connection.field1.pickedUp)) {
                connection.possible = true;
            }
        }
    }

    private void unmarkPossibleConnections() {
        for (Connection connection : game.grid.connections) {
            connection.possible = false;
        }
    }

    private void unmarkPickedUpConnections() {
        for (Connection connection : game.grid.connections) {
            connection.used = false;
        }
    }

    private void dropFields() {
        for (Field field : game.grid.pickedUpFields) {
            field.pickedUp = false;
            field.connectedWithPickedUp = false;

            // Returns each field to the resting scale .8 used by showFields.
            Tween tween = Tween.to(field, FieldAccessor.SCALE, .5f).target(.8f).ease(TweenEquations.easeOutQuint);
            tweenManager.start(tween);
        }

        game.grid.pickedUpFields.clear();

        unmarkPossibleConnections();
        unmarkPickedUpConnections();
    }

    /**
     * Turns grid coordinates into centre pixels. Field (2,1) with size 50 and a grid origin of
     * (10,20) gets (135,95). The origin copies are where wrongly picked fields return.
     */
    private void positionFields() {
        float posX = gridLayout.getGridX();
        float posY = gridLayout.getGridY();
        float fieldSize = gridLayout.getFieldSize();

        for (Field field : game.grid.fields) {
            float x = field.x * fieldSize + posX + fieldSize / 2;
            float y = field.y * fieldSize + posY + fieldSize / 2;
            field.originScreenX = x;
            field.originScreenY = y;
            field.screenX = x;
            field.screenY = y;

            field.originSize = fieldSize;
            field.size = fieldSize;
        }
    }

    /**
     * Every field starts invisible at scale 0 and bounces to .8, the resting scale used everywhere
     * else.
     */
    private void showFields() {
        for (Field field : game.grid.fields) {
            field.scale = 0;
            Tween tween = Tween.to(field, FieldAccessor.SCALE, .5f).ease(TweenEquations.easeOutBounce).target(.8f);
            tweenManager.start(tween);
        }
    }

    /**
     * Only four of the eight directions are scanned for each field. The other four give the same
     * pairs seen from the neighbour's side, and only pickable, visible fields take part.
     */
    private void generateConnections() {
        for (Field field : game.grid.fields) {
            if (!field.pickable || !field.visible) {
                continue;
            }

            Field neighbour0 = game.grid.getNeighbourPickableField(field, 1, 1);
            Field neighbour1 = game.grid.getNeighbourPickableField(field, 1, 0);
            Field neighbour2 = game.grid.getNeighbourPickableField(field, 1, -1);
            Field neighbour3 = game.grid.getNeighbourPickableField(field, 0, -1);

            if (neighbour0 != null) {
                addConnection(field, neighbour0);
            }

            if (neighbour1 != null) {
                addConnection(field, neighbour1);
            }

            if (neighbour2 != null) {
                addConnection(field, neighbour2);
            }

            if (neighbour3 != null) {
                addConnection(field, neighbour3);
            }

        }
    }

    /**
     * Skips a pair that already has a connection, so repeated rebuilds add no duplicates.
     */
    private void addConnection(Field field1, Field field2) {
        if (game.grid.getConnection(field1, field2) != null) {
            return;
        }

        Connection connection = new Connection(field1, field2);
        game.grid.connections.add(connection);
    }

    private void removeConnection(Field field) {
        // Collects the matches first, because removing from the list while iterating over it would
        // throw ConcurrentModificationException.
        ArrayList<Connection> connectionsToRemove = new ArrayList<Connection>();
        for (Connection connection : game.grid.connections) {
            if (connection.field1 == field || connection.field2 == field) {
                connectionsToRemove.add(connection);
            }
        }

        for (Connection connection : connectionsToRemove) {
            game.grid.connections.remove(connection);
        }
    }


    public void step() {

    }
}
