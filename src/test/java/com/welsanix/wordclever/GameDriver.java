package com.welsanix.wordclever;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.nebengine.application.BaseState;
import com.welsanix.nebengine.ads.admob.AdmobAdsProvider;
import com.welsanix.wordclever.application.Application;
import com.welsanix.wordclever.game.GameState;
import com.welsanix.wordclever.game.model.grid.Field;
import com.welsanix.wordclever.game.model.grid.Grid;
import com.welsanix.wordclever.game.model.grid.Word;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the real activity under Robolectric on a 480x800 surface, so screen and stage units are the
 * same but for y, and drives its frames, touches, Back key and dialogs.
 */
public class GameDriver {
    public final ActivityController<AndroidApplication> controller;
    public final AndroidApplication activity;
    private final AndroidGraphics graphics;
    private final GL10 gl;

    public GameDriver() {
        controller = Robolectric.buildActivity(AndroidApplication.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 stand-in"
                        : method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? 0 : "GL10 stand-in");
        try {
            Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setupGL.setAccessible(true);
            setupGL.invoke(graphics, gl);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // Runs the application's create() and resize().
        graphics.onSurfaceChanged(gl, 480, 800);
    }

    /** Starts the game and runs it until the main menu has slid in. */
    public static GameDriver toMainMenu() {
        GameDriver driver = new GameDriver();
        driver.seconds(1);
        return driver;
    }

    /** Ends this activity and starts the game again, as a new run, to its main menu. */
    public GameDriver restart() {
        controller.pause().stop().destroy();
        return toMainMenu();
    }

    /** From the main menu: Play, the group ("Normal" or "Challenge"), then the pack's button. */
    public void openPack(String group, String pack) {
        tapAndWait("Play");
        tapAndWait(group);
        tapAndWait(pack);
    }

    /** From the main menu to the game screen at this level. */
    public GameState play(String group, String pack, int level) {
        openPack(group, pack);
        tapAndWait(String.valueOf(level));
        return (GameState) state();
    }

    public void tapAndWait(String text) {
        tap(text);
        seconds(1.2f);
    }

    /**
     * Drags across the letters of this word on the game screen: over its own letters, or over
     * letters of which some belong to other words. Then lets the animations end.
     */
    public void trace(String word, boolean ownLetters) {
        Grid grid = ((GameState) state()).getGame().grid;
        ArrayList<Field> path = new ArrayList<Field>();
        if (!findPath(grid, word, ownLetters, path)) {
            throw new AssertionError("no path for " + word);
        }
        float[] points = new float[path.size() * 2];
        for (int i = 0; i < path.size(); i++) {
            points[2 * i] = path.get(i).originScreenX;
            points[2 * i + 1] = path.get(i).originScreenY;
        }
        drag(points);
        seconds(2.5f);
    }

    private static boolean findPath(Grid grid, String word, boolean ownLetters, ArrayList<Field> path) {
        if (path.size() == word.length()) {
            boolean own = true;
            for (Field field : path) {
                own &= field.word.word.equals(word);
            }
            return own == ownLetters;
        }
        for (Field field : grid.fields) {
            boolean fits = field.visible && field.pickable && !path.contains(field)
                    && field.letter.charAt(0) == word.charAt(path.size())
                    && (path.isEmpty() || grid.isConnectionPossible(path.get(path.size() - 1), field));
            if (fits) {
                path.add(field);
                if (findPath(grid, word, ownLetters, path)) {
                    return true;
                }
                path.remove(path.size() - 1);
            }
        }
        return false;
    }

    /** Traces every word of the level over its own letters, each as soon as it can be traced. */
    public void solveLevel() {
        Grid grid = ((GameState) state()).getGame().grid;
        for (int round = 0; round < grid.words.size(); round++) {
            for (Word word : grid.words) {
                if (!word.solved && findPath(grid, word.word, true, new ArrayList<Field>())) {
                    trace(word.word, true);
                }
            }
        }
    }

    public View banner() {
        return ((AdmobAdsProvider) field(activity, "ads")).getAdView();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            graphics.onDrawFrame(gl);
        }
    }

    public void seconds(float seconds) {
        frames((int) (seconds * 60));
    }

    public Application app() {
        return (Application) activity.getApplicationListener();
    }

    @SuppressWarnings("unchecked")
    public BaseState state() {
        try {
            java.lang.reflect.Field states = BaseApplication.class.getDeclaredField("states");
            states.setAccessible(true);
            return ((Array<BaseState>) states.get(app())).peek();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The top state's own stage. */
    public Stage stage() {
        return (Stage) field(state(), "stage");
    }

    public static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // looked up in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The visible label with this text on the top state's stage, or null. */
    public Label label(String text) {
        return find(stage().getRoot(), text);
    }

    private static Label find(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) {
                continue;
            }
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
                return (Label) actor;
            }
            if (actor instanceof Group) {
                Label label = find((Group) actor, text);
                if (label != null) {
                    return label;
                }
            }
        }
        return null;
    }

    /** Taps the centre of the label with this text, and lets the screen react. */
    public void tap(String text) {
        Label label = label(text);
        if (label == null) {
            throw new AssertionError("no label " + text);
        }
        tap(label);
    }

    public void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        drag(centre.x, centre.y);
    }

    /** Touches down at the first point, moves through the others and lifts, in stage units. */
    public void drag(float... points) {
        long downTime = SystemClock.uptimeMillis();
        touch(downTime, MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            touch(downTime, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        touch(downTime, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
        frames(2);
    }

    private void touch(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 800 - y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }

    public void back() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }

    private View view() {
        return graphics.getView();
    }

    /** Clicks a button of the latest question box, then runs the frame its action posts. */
    public void clickDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        frames(2);
    }

    public void clickDialogYes() {
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    public Intent nextIntent() {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Preferences preferences() {
        return Gdx.app.getPreferences("wordclever");
    }
}
