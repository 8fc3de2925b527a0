package com.welsanix.wordclever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welsanix.wordclever.menu.LoadingState;
import com.welsanix.wordclever.menu.MainMenuState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidApplicationTest {

    @Test
    public void startsWithLoadingThenShowsTheMainMenu() {
        GameDriver game = new GameDriver();
        assertTrue(game.state() instanceof LoadingState);
        ViewGroup layout = (ViewGroup) game.activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        TextView loading = (TextView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("Loading...", loading.getText().toString());
        assertEquals(View.VISIBLE, loading.getVisibility());

        game.seconds(4);

        assertTrue(game.state() instanceof MainMenuState);
        assertEquals(View.GONE, loading.getVisibility());
        // Game view, banner, consent button and the loading text, in drawing order.
        assertEquals(4, root.getChildCount());
        assertEquals("Ad", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
        assertTrue(root.getChildAt(2) instanceof Button);
    }
}
