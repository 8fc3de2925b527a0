/*
 * Loads one level by reading a single line of a pack's text file and parsing that line as JSON
 * into a Level. Levels are numbered from 1 to match the line counter, and the file path is built
 * from the pack's name.
 */
package com.welsanix.wordclever.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;

public class LevelLoader {

    private final Json json = new Json();

    public Level load(LevelPack levelPack, int level) {
        FileHandle file = getFileHandle(levelPack);
        String levelAsJson = readLine(file, level);
        return json.fromJson(Level.class, levelAsJson);
    }

    /**
     * Counts lines from 1, so level 3 returns the third line. The reader is closed both on a match
     * and at end of file, and a level past the last line gives null.
     */
    private String readLine(FileHandle file, int level) {
        BufferedReader reader = file.reader(1024);
        int currLine = 0;
        while (true) {
            currLine++;
            try {
                String line = reader.readLine();
                if (line == null) {
                    StreamUtils.closeQuietly(reader);
                    return null;
                }
                if (currLine == level) {
                    StreamUtils.closeQuietly(reader);
                    return line;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private FileHandle getFileHandle(LevelPack levelPack) {
        // For example, the pack named tutorial_levelpack reads levels/tutorial_levelpack.dat from
        // internal assets.
        String path = "levels/" + levelPack.getName() + ".dat";
        return Gdx.files.internal(path);
    }
}
