/*
 * Starts the launcher StartActivity under Robolectric, with native graphics, against the Backend
 * replacement, and waits until it has finished and published its channels. It then builds MainHome
 * from the exact intent the splash started, so MainHome receives whatever extras the splash put
 * there. Each screen is handled by show, which waits for layout, prints the visible texts
 * depth-first and draws the decor view to a PNG under target. The image save runs on after
 * MainHome opens, so it is awaited separately, and the saved file's path and size are printed
 * last.
 */
package com.vallarex.general.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallarex.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the host's part of a start, as Android would do it, under Robolectric.
 * Starts the launcher activity against the backend replacement, runs its tasks and animation to their end,
 * follows the intent it starts, and prints and draws each screen it reaches. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        show(splash.get(), "splash");
        // The started intent is only recorded once the splash calls startActivity, so both
        // conditions are awaited before it is read.
        Backend.await(() -> splash.get().isFinishing() && StartActivity.channels != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The null check comes first because getComponent would otherwise throw on a missing
        // intent.
        if (next == null || !MainHome.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash did not open MainHome: " + next);
        }
        show(Robolectric.buildActivity(MainHome.class, next).setup().get(), "MainHome");
        Backend.await(() -> splash.get().saveMessage != null);
        File image = new File(splash.get().imagePath);
        System.out.println(splash.get().saveMessage + " " + image + " (" + image.length() + " bytes)");
    }

    private static void show(Activity activity, String name) throws Exception {
        // The decor view has width 0 until the first layout pass, and Bitmap.createBitmap rejects
        // a zero width or height.
        Backend.await(() -> activity.getWindow().getDecorView().getWidth() > 0);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is relative to the working directory, and FileOutputStream throws if the target
        // folder is missing.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn to " + png);
    }

    private static void print(View view) {
        // Hidden text views are skipped. Buttons extend TextView, so their labels print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
