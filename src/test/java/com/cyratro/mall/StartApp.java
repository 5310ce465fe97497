/*
 * Runs the whole app on a local MallServer, following each started intent from the launcher
 * activity until MainActivity is reached. Each screen that isn't finishing is saved as a PNG; an
 * intro pager is jumped to its last page and tapped, and a screen that starts nothing fails the
 * run with its name. On the main screen the test waits up to ten seconds for the home section
 * title to load, then saves that screen too.
 */
package com.cyratro.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.activity.MainActivity;
import com.cyratro.mall.testing.Calls;

import io.zcg.lib.okhttp.HttpManager;
import mallserver.MallServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: the server stand-in, then the app from the launcher activity its manifest
 * declares, on through each screen it opens until the main screen shows the home tab. A picture of
 * each screen goes to target/screens. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MallServer server = MallServer.startLocal();
        // Set before any screen is built so HttpManager, which names the property, sees the local
        // server's URL; the finally block clears it and stops the server even when an assertion
        // fails.
        System.setProperty(HttpManager.SERVER_PROPERTY, server.getUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher class is loaded by name from the intent, and setup takes the activity
            // through create, start and resume with that intent attached.
            Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            int shot = 0;
            while (!(screen instanceof MainActivity)) {
                // A routing screen closes at once and shows nothing.
                if (!screen.isFinishing()) {
                    save(screen, ++shot);
                }
                // The intro's last page goes on when tapped.
                ViewPager intro = screen.findViewById(R.id.vp_welcome_content);
                if (intro != null) {
                    // Jumping without smooth scrolling makes the last page current at once, before
                    // its views are clicked.
                    intro.setCurrentItem(intro.getAdapter().getCount() - 1, false);
                    Calls.idle();
                    // Every child is clicked because the pager also holds its neighbour pages and
                    // a child's index doesn't say which page it shows.
                    for (int i = 0; i < intro.getChildCount(); i++) {
                        intro.getChildAt(i).performClick();
                    }
                }
                Intent next = shadowOf(screen).getNextStartedActivity();
                // Fails naming the screen that opened nothing, instead of looping on it.
                assertNotNull("stuck at " + screen.getClass().getSimpleName(), next);
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            TextView section = screen.findViewById(R.id.tv_index_activity_show);
            // A ten-second wall-clock limit; the title text is filled in only after the home data
            // arrives from the server.
            long end = System.currentTimeMillis() + 10000;
            while (section.getText().length() == 0 && System.currentTimeMillis() < end) {
                Calls.idle();
            }
            assertEquals("限时特惠", section.getText().toString());
            save(screen, ++shot);
        } finally {
            System.clearProperty(HttpManager.SERVER_PROPERTY);
            server.stop();
        }
    }

    private static void save(Activity screen, int number) throws Exception {
        Calls.idle();
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a
        // one-pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files sort by their running number, e.g. target/screens/3-MainActivity.png for the third
        // picture; mkdirs creates the folder on the first save.
        File file = new File("target/screens", number + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + screen.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }
}
