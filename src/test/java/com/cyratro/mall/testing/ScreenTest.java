/*
 * Gives screen tests helpers on top of ServerTest's server. They start an activity with an intent,
 * follow the intent it fires to the next activity, and poll the main looper until a condition
 * holds, each waiting at most ten seconds through Calls.idle. The input helpers act on real views
 * and then run one looper frame, so handlers posted by the click or touch run before the test goes
 * on.
 */
package com.cyratro.mall.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives screens as a person would: start them as the app starts them, type, tap, wait for the
 * server.
 */
public abstract class ScreenTest extends ServerTest {

    protected static <T extends Activity> T start(Class<T> type, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (bundle != null) {
            intent.putExtra("KEY_BUNDLE", bundle);
        }
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the screen that from asked for last (waiting for it), with the intent it gave.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // peek leaves the intent queued, while the get call below removes it, so each call to next
        // moves on to the following started screen.
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Calls.idle();
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        // Compared by class name, so starting a different screen fails with the name of the one
        // that did start.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Calls.idle();
        }
        // The condition is read once more after the loop, so a timeout fails here rather than in a
        // later step.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Sets the text directly, without key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so a button with nothing
        // attached fails here.
        assertTrue(activity.findViewById(id).performClick());
        Calls.idle();
    }

    /** Clicks a view that a member can see. */
    protected static void tap(View view) {
        // isShown is true only when this view and all its ancestors are visible and attached to a
        // window.
        assertTrue("not shown", view.isShown());
        view.performClick();
        Calls.idle();
    }

    /** Pulls a list down from its top, far enough to refresh it. */
    protected static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        // A 600 px drag at x 100: down at y 10, a move to 310, then up at 610, within 20 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 310, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 610, 0));
        Calls.idle();
    }

    protected static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        // Views match when their text contains the given text, ignoring case; the last view found
        // in the tree walk is clicked.
        found.get(found.size() - 1).performClick();
        Calls.idle();
    }
}
