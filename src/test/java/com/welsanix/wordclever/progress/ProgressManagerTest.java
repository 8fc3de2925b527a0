/*
 * Checks unlocking on a fresh ProgressManager. In the tutorial only level 1 starts open, and each
 * solved level opens the next. getFirstUnsolvedLevel gives the lowest unsolved number, or 0 once
 * all are solved. The next normal pack unlocks only when every tutorial level is solved, while the
 * first challenge pack is open from the start.
 */
package com.welsanix.wordclever.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsanix.wordclever.GameDriver;
import com.welsanix.wordclever.level.LevelPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressManagerTest {

    @Test
    public void levelsAndPacksUnlockInOrder() {
        ProgressManager progress = new GameDriver().app().getProgressManager();
        LevelPack[] normal = LevelPack.getLevelPacks(LevelPack.Group.NORMAL);
        LevelPack tutorial = normal[0];

        assertFalse(progress.isLevelLocked(tutorial, 1));
        assertTrue(progress.isLevelLocked(tutorial, 2));
        assertEquals(1, progress.getFirstUnsolvedLevel(tutorial));
        assertFalse(progress.isLevelPackLocked(tutorial));
        assertFalse(progress.isLevelPackLocked(LevelPack.getLevelPacks(LevelPack.Group.CHALLENGE)[0]));

        progress.markLevelAsSolved(tutorial, 1);
        // Solving level 3 before level 2 raises the solved count to 2, but the first unsolved
        // level stays 2.
        progress.markLevelAsSolved(tutorial, 3);
        assertFalse(progress.isLevelLocked(tutorial, 2));
        assertEquals(2, progress.getFirstUnsolvedLevel(tutorial));
        assertEquals(2, progress.getSolvedLevels(tutorial));
        assertTrue(progress.isLevelPackLocked(normal[1]));

        progress.markLevelAsSolved(tutorial, 2);
        assertEquals(0, progress.getFirstUnsolvedLevel(tutorial));
        assertFalse(progress.isLevelPackLocked(normal[1]));
        assertTrue(progress.isLevelPackLocked(normal[2]));
    }
}
