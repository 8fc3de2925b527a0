/*
 * Draws every unsolved word as a run of grey cells placed by the shared WordsLayout. The first
 * visibleLetters letters are shown in black, and the newest one grows with its reveal progress, so
 * layout must already be updated before render is called.
 */
package com.welsanix.wordclever.game.renderer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welsanix.wordclever.assets.AssetManager;
import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.model.grid.Word;

public class WordsRenderer {

    private final Game game;
    private final TextureRegion[] letterTextures;
    private final SpriteBatch batch;
    private final WordsLayout wordsLayout;
    private final TextureRegion fieldTexture;
    private final Color fieldColor;

    public WordsRenderer(Game game, SpriteBatch batch,
                         WordsLayout wordsLayout, AssetManager assetManager) {
        this.game = game;
        this.batch = batch;
        this.wordsLayout = wordsLayout;
        fieldTexture = assetManager.getAtlas().findRegion("field_white");
        fieldColor = new Color(0xB3B3B3FF);

        // Atlas regions letter-0 to letter-25 stand for A to Z, matching the char - 'A' lookup in
        // renderWord.
        letterTextures = new TextureRegion[26];
        for (int i = 0; i < 26; ++i) {
            letterTextures[i] = assetManager.getAtlas().findRegion("letter-" + i);
        }
    }

    public void render() {
        batch.setColor(1, 0, 0, 0.5f);
        for (Word word : game.grid.words) {
            renderWord(word);
        }
    }

    private void renderWord(Word word) {
        if (word.solved)
            return;

        float row = word.positionRow;
        float col = word.positionCol;

        float rowY = wordsLayout.getRowY(row);

        // col steps one cell per letter from the word's start column, which may be a half-cell
        // value.
        for (int l = 0; l < word.word.length(); ++l, col = col + 1) {
            float x = wordsLayout.getColX(col);
            float y = rowY;

            // The batch tint is switched for each draw: grey for the cell, black for the glyph,
            // then white again so later draws are untinted.
            batch.setColor(fieldColor);
            batch.draw(fieldTexture, x, y, wordsLayout.letterWidth, wordsLayout.letterHeight);
            batch.setColor(0, 0, 0, 1);

            if (l + 1 <= word.visibleLetters) {
                float centerX = x + wordsLayout.letterWidth / 2;
                float centerY = y + wordsLayout.letterHeight / 2;
                boolean isLast = (l + 1 == word.visibleLetters);
                // The glyph fills 60% of the cell and is centred in it. With 79-wide cells it is
                // 47.4; a last letter at progress 0.5 shrinks to 23.7.
                float lettersize = 0.6f * wordsLayout.letterWidth;
                if (isLast) {
                    lettersize *= word.lastShownLetterProgress;
                }
                String letter = word.word.substring(l, l + 1);
                // Letters must be uppercase A to Z, since only those map into the 26 textures.
                int letterIdx = letter.charAt(0) - 'A';
                batch.draw(letterTextures[letterIdx],
                        centerX - lettersize / 2,
                        centerY - lettersize / 2,
                        lettersize, lettersize);

            }

            batch.setColor(1, 1, 1, 1);
        }

    }
}
