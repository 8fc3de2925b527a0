package com.welsanix.wordclever.progress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.welsanix.wordclever.level.LevelPack;

/**
 * Solved levels, stored by pack name and level number, and the unlocking rules that follow from
 * them.
 */
public class ProgressManager {
    private final Preferences preferences;

    public ProgressManager() {
        preferences = Gdx.app.getPreferences("wordclever-progress");
    }

    public void markLevelAsSolved(LevelPack levelPack, int level) {
        preferences.putBoolean(getKey(levelPack, level), true).flush();
    }

    public boolean isLevelSolved(LevelPack levelPack, int level) {
        return preferences.getBoolean(getKey(levelPack, level), false);
    }

    public int getSolvedLevels(LevelPack levelPack) {
        int solved = 0;
        for (int level = 1; level <= levelPack.getLevels(); level++) {
            if (isLevelSolved(levelPack, level)) {
                solved++;
            }
        }
        return solved;
    }

    /**
     * 1-based, and 0 when every level of the pack is solved.
     */
    public int getFirstUnsolvedLevel(LevelPack levelPack) {
        for (int level = 1; level <= levelPack.getLevels(); level++) {
            if (!isLevelSolved(levelPack, level)) {
                return level;
            }
        }
        return 0;
    }

    /**
     * Level 1 is open. A later level is locked while the one before it is unsolved.
     */
    public boolean isLevelLocked(LevelPack levelPack, int level) {
        return level > 1 && !isLevelSolved(levelPack, level - 1);
    }

    /**
     * The first pack of each group is open. A later pack is locked until every level of the pack
     * before it is solved.
     */
    public boolean isLevelPackLocked(LevelPack levelPack) {
        LevelPack[] levelPacks = LevelPack.getLevelPacks(levelPack.getGroup());
        for (int i = 1; i < levelPacks.length; i++) {
            if (levelPacks[i] == levelPack) {
                return getSolvedLevels(levelPacks[i - 1]) < levelPacks[i - 1].getLevels();
            }
        }
        return false;
    }

    private String getKey(LevelPack levelPack, int level) {
        return levelPack.getName() + "_" + level;
    }
}
