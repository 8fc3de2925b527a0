/*
 * Robolectric tests that drive the real activity through GameDriver. One follows the start from
 * the loading screen to the main menu and checks the views laid over the game. Another checks that
 * the UI skin holds every font, style and atlas region the screens request. A third checks that
 * progress, hints and asked dates survive a restart of the activity.
 */
package com.welsanix.wordclever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.welsanix.wordclever.level.LevelPack;
import com.welsanix.wordclever.menu.LoadingState;
import com.welsanix.wordclever.menu.MainMenuState;
import com.welsanix.wordclever.scene2d.DffTextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidApplicationTest {

    @Test
    public void startsWithLoadingThenShowsTheMainMenu() {
        // Building the driver runs create and resize but no frame, so the loading state is still
        // on top.
        GameDriver game = new GameDriver();
        assertTrue(game.state() instanceof LoadingState);
        ViewGroup layout = (ViewGroup) game.activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        // The loading text is the root's last child, so it sits over the game view.
        TextView loading = (TextView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("Loading...", loading.getText().toString());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // This runs 240 frames of 16 ms each, enough for loading to finish and the menu to appear.
        game.seconds(4);

        assertTrue(game.state() instanceof MainMenuState);
        assertEquals(View.GONE, loading.getVisibility());
        // Game view, banner, consent button and the loading text, in drawing order.
        assertEquals(4, root.getChildCount());
        assertEquals("Ad", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
        assertTrue(root.getChildAt(2) instanceof android.widget.Button);
    }

    @Test
    public void skinHoldsEveryNameTheScreensUse() {
        GameDriver game = new GameDriver();
        Skin skin = game.app().getAssetManager().getUiSkin();
        for (String font : new String[]{"medium-dff", "large-font", "medium-font", "large-font-black"}) {
            assertNotNull(skin.getFont(font));
        }
        // Skin.get throws when the name is missing, so these lines fail the test without an
        // assert.
        skin.get("medium", Label.LabelStyle.class);
        skin.get("medium-black", Label.LabelStyle.class);
        skin.get("default", DffTextButton.DffTextButtonStyle.class);
        for (String style : new String[]{"default", "locked", "finished", "level-pack", "simple", "icon"}) {
            skin.get(style, Button.ButtonStyle.class);
        }
        String[] regions = {"background", "panel", "menu_logo", "linky_dots", "field_white", "connection_white",
                "icon-help", "icon-back", "icon-finished", "icon-volume-on", "icon-volume-muted"};
        for (String region : regions) {
            assertNotNull(region, skin.getAtlas().findRegion(region));
        }
        for (int letter = 0; letter < 26; letter++) {
            assertNotNull(skin.getAtlas().findRegion("letter-" + letter));
        }
        // A mipmap min filter on a texture loaded without mipmaps samples as black.
        for (Texture texture : skin.getAtlas().getTextures()) {
            assertTrue(!texture.getMinFilter().isMipMap() || texture.getTextureData().useMipMaps());
        }
    }

    @Test
    public void progressHintsAndAskedDatesSurviveARestart() {
        GameDriver game = GameDriver.toMainMenu();
        // A stored rate-asked date keeps RateAsker from opening its prompt during this run.
        game.app().getPreferencesManager().rememberRateAskedDate();
        // Counted before the game screen opens, then compared once every screen opened after it
        // has been left.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        game.play("Normal", "Tutorial", 1);
        game.solveLevel();
        game.app().getPreferencesManager().setAvailableHints(7);
        // On the game screen Back asks before quitting and Yes confirms. Each further Back, with a
        // second to slide, returns one screen towards the main menu.
        game.back();
        game.clickDialogYes();
        game.seconds(1);
        game.back();
        game.seconds(1);
        game.back();
        game.seconds(1);
        game.back();
        game.seconds(1);
        // Each screen left on the way back released its batches.
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
        // The checks after the restart expect this tap, followed by Play on the installer screen,
        // to have stored the Linky Dots asked date.
        game.tapAndWait("Linky Dots");
        game.tap("Play !");

        // The new activity starts from stored preferences only, so everything asserted below must
        // have been flushed.
        GameDriver restarted = game.restart();

        LevelPack tutorial = LevelPack.getLevelPacks(LevelPack.Group.NORMAL)[0];
        assertTrue(restarted.app().getProgressManager().isLevelSolved(tutorial, 1));
        assertEquals(7, restarted.app().getPreferencesManager().getAvailableHints());
        assertTrue(restarted.app().getPreferencesManager().isInstallerLinkyDotsAsked());
        assertTrue(restarted.app().getPreferencesManager().isRateAsked());
        // With the asked date stored, the menu skips the Linky Dots row, so no label with that
        // text is found.
        assertNull(restarted.label("Linky Dots"));
    }
}
