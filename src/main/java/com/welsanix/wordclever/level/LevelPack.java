/*
 * Describes a level pack by file name, display text, level count and group. It also holds two
 * fixed static tables of packs, built once when the class loads: five normal packs, starting with
 * a three-level tutorial, and four challenge packs of ten levels each. Selection screens fetch a
 * table by group and read the getters.
 */
package com.welsanix.wordclever.level;

public class LevelPack {

    private static LevelPack[] normalLevelPacks = new LevelPack[5];
    private static LevelPack[] challengeLevelPacks;

    static {
        normalLevelPacks[0] = new LevelPack("tutorial_levelpack", "Tutorial", 3, Group.NORMAL);
        normalLevelPacks[1] = new LevelPack("normal_2_2_levelpack", "2x2", 10, Group.NORMAL);
        normalLevelPacks[2] = new LevelPack("normal_3_3_levelpack", "3x3", 10, Group.NORMAL);
        normalLevelPacks[3] = new LevelPack("normal_4_4_levelpack", "4x4", 10, Group.NORMAL);
        normalLevelPacks[4] = new LevelPack("normal_5_5_levelpack", "5x5", 10, Group.NORMAL);

        challengeLevelPacks = new LevelPack[4];
        challengeLevelPacks[0] = new LevelPack("challenge_2_2_levelpack", "2x2", 10, Group.CHALLENGE);
        challengeLevelPacks[1] = new LevelPack("challenge_3_3_levelpack", "3x3", 10, Group.CHALLENGE);
        challengeLevelPacks[2] = new LevelPack("challenge_4_4_levelpack", "4x4", 10, Group.CHALLENGE);
        challengeLevelPacks[3] = new LevelPack("challenge_5_5_levelpack", "5x5", 10, Group.CHALLENGE);
    }


    private final String name;
    private final String description;
    /**
     * The number of level buttons LevelSelectState builds, numbered 1 to this value.
     */
    private final int levels;
    private final Group group;

    /**
     * name doubles as the file stem, because LevelLoader reads levels/<name>.dat.
     */
    public LevelPack(String name, String description, int levels, Group group) {
        this.name = name;
        this.description = description;
        this.levels = levels;
        this.group = group;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getLevels() {
        return levels;
    }

    public Group getGroup() {
        return group;
    }

    public static enum Group {
        NORMAL, CHALLENGE;

        /**
         * This text is the title of the top panel in LevelPackSelectState.
         */
        @Override
        public String toString() {
            if (this == NORMAL) {
                return "Normal";
            } else {
                return "Challenge";
            }
        }
    }

    /**
     * Returns the shared static array itself, so every call hands out the same pack instances. A
     * null group reaches the throw branch.
     */
    public static LevelPack[] getLevelPacks(Group group) {
        if (group == Group.NORMAL) {
            return normalLevelPacks;
        } else if (group == Group.CHALLENGE) {
            return challengeLevelPacks;
        } else {
            throw new RuntimeException("Unkown group");
        }
    }

    /**
     * Returns the same text as getDescription.
     */
    public CharSequence getFullDescription() {
        return description;
    }
}
