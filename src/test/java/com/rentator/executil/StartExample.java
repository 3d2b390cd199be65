/*
 * Runs the app from the loading page to the main page under Robolectric with native graphics,
 * saving a PNG of each page. Before the test a TestHost starts and an install referrer is set;
 * after it, the host stops. The flow idles the fake clock, captures the loading page, waits out
 * the loading, then builds the main page from the intent the loading page started.
 */
package com.rentator.executil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rentator.executil.activity.HushLoadingAc;
import com.rentator.executil.activity.HushMainAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import host.TestHost;

/**
 * The start example: opens the app as a user does, with the stand-in servers on this machine, lets
 * the loading run out, and saves a screenshot of each page it reaches under target/screenshots/.
 * Run it with: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    private TestHost host;

    @Before
    public void startHost() throws IOException {
        host = new TestHost();
        TestHost.installReferrer("utm_source=google-play&utm_medium=organic");
    }

    @After
    public void stopHost() throws IOException {
        host.stop();
    }

    @Test
    public void openTheApp() throws IOException {
        ActivityController<HushLoadingAc> loading = Robolectric.buildActivity(HushLoadingAc.class).setup();
        TestHost.idleFor(Duration.ofSeconds(2));
        screenshot(loading.get(), "loading");
        // Twelve more seconds, fourteen in all, let the loading run out, so the main page has been
        // started by the time its intent is read.
        TestHost.idleFor(Duration.ofSeconds(12));
        Intent next = shadowOf(loading.get()).getNextStartedActivity();
        assertEquals(HushMainAc.class.getName(), next.getComponent().getClassName());
        // Building the main page from the captured intent gives it the same extras the loading
        // page passed.
        ActivityController<HushMainAc> main = Robolectric.buildActivity(HushMainAc.class, next).setup();
        TestHost.idleFor(Duration.ofSeconds(2));
        screenshot(main.get(), "main");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out by now; a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
