/*
 * Runs as a Robolectric test with native graphics on a 360 by 640 dp xhdpi screen. TestSupport
 * prepares the local server and app state before the test and stops the server after it. start
 * launches EntranceActivity from a launcher intent, lets delayed work run and opens the activity
 * it started. It reports that activity by name, by its visible texts and as a PNG of its window.
 */
package com.valtenex.answernsee;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtenex.answernsee.ui.activity.EntranceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (kept out of the test suite): starts the server stand-in, launches
 * the app as the launcher does, lets the splash screen route, then prints the activity it lands
 * on with the texts it shows and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class, launch).setup().get();
        // Runs main-looper tasks due within the next second, so work the entrance activity posted
        // with a delay up to that long happens before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Null if no activity was started, in which case TestSupport.open throws
        // NullPointerException.
        Intent next = shadowOf(entrance).getNextStartedActivity();
        Activity landed = TestSupport.open(next);

        System.out.println("Landed on: " + landed.getClass().getName());
        printTexts(landed.getWindow().getDecorView());

        View root = landed.getWindow().getDecorView();
        // At xhdpi's scale of 2 the window is about 720 by 1280 pixels; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children; the walk is
        // depth-first, with each view before its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are printed as well; empty
        // texts are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
