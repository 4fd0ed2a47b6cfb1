/*
 * main runs the Native class first. When that run fails for any reason, it runs Plain instead,
 * prints the failure traces of whichever run came last and exits with 0 or 1. Both classes share
 * one launch test: it points ApiHelper at a fresh stub server, builds the package's launcher
 * activity from its launch intent, drains the main looper and prints the visible texts. Native
 * inherits that test, and its runtime class adds a measure, layout and draw into a PNG.
 */
package com.garriro.energyhome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.stub.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a person would see it: the stub server on this machine, then the launcher
 * activity under Robolectric (the Android host here). Prints the texts of the visible screen and
 * writes target/start.png where native graphics load; elsewhere only the texts.
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Native.class);
        if (!result.wasSuccessful()) {
            System.out.println("(native graphics unavailable: texts only)");
            result = JUnitCore.runClasses(Plain.class);
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Native extends Plain {
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Plain {
        @Test
        public void launch() throws Exception {
            StubServer server = StubServer.start(0);
            // This is set before the activity is built, so the requests sent during its creation
            // already go to the stub.
            ApiHelper.server = server.url();
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher class is found by name from the launch intent, so the run follows
            // whichever activity the manifest marks as launcher.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Runs the work the activity posted while starting, so the printed screen includes
            // what its first messages put up.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + " (server " + server.url() + ")");
            print(root);
            // Native inherits this method, so the runtime class tells which run this is.
            if (getClass() == Native.class) {
                // Exact 1080 by 1920 specs give the whole window a phone-sized layout. Without
                // measure and layout, the views have no size and draw nothing.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The target directory must already exist for the file to open.
                try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== screenshot: target/start.png");
            }
            server.stop();
        }

        static void print(View view) {
            // An invisible or gone view is skipped together with all of its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Empty text falls back to the hint in brackets, so an empty field prints as
                // (hint). With neither text nor hint, nothing is printed.
                String shown = text.getText().length() > 0 ? text.getText().toString()
                        : text.getHint() == null ? "" : "(" + text.getHint() + ")";
                if (!shown.isEmpty()) {
                    System.out.println(shown);
                }
            }
            if (view instanceof ViewGroup) {
                // Children are visited in order, depth first, so the texts come out in layout
                // order.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
