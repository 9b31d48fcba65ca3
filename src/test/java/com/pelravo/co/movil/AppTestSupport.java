package com.pelravo.co.movil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import apistub.ApiStubServer;

/** Starts the API stand-in server for a test and runs the main looper while the app waits on it. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the server on a free port and points the app's base url at it. */
    public static int startServer() throws Exception {
        // Port 0 lets the server pick a free port. The returned port is the one put into the base
        // url.
        int port = ApiStubServer.start(0);
        // The app reads this property for its base url, so it must be set before the app makes a
        // request.
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        return port;
    }

    /** A rule that runs the server around each test of a class. */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer();
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    public static void stopServer() {
        ApiStubServer.stop();
        // Clearing the property keeps a later test from pointing at a stopped server.
        System.clearProperty("api.base.url");
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs only what is queued now. Replies arrive from other threads, so the loop
            // sleeps and idles again until the condition holds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a last idle still counts.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so none of its texts are listed.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
