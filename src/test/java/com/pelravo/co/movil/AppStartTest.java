/*
 * Runs the launch as the launcher would: SplashActivity is built with a MAIN and LAUNCHER intent,
 * and the test waits for it to finish and takes the activity it started, which must be
 * MainActivity. That same intent builds MainActivity, made visible so its views get a real size,
 * and the test waits until the first shown RecyclerView has items. It then prints the shown texts,
 * expects more than three, and draws the window into a PNG file under target/screenshots.
 */
package com.pelravo.co.movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelravo.co.movil.ui.main.MainActivity;
import com.pelravo.co.movil.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start, as the launcher runs it: SplashActivity checks the update record and readies
 * the cache, then MainActivity shows the first tab's movies from the API stand-in server. Prints
 * the texts on screen and writes target/screenshots/main.png; the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Runs the local API server around the test, so both activities' requests are answered.
     */
    @Rule
    public final ExternalResource server = AppTestSupport.server();

    @Test
    public void splashOpensMainWithFirstTabFromServer() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash finishes once it has handed over; until then idleUntil keeps the main looper
        // running.
        AppTestSupport.idleUntil("splash to finish", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window, which gives the decor view the width and height that
        // createBitmap needs below; a zero size would make it throw.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        View decor = main.getWindow().getDecorView();
        // The list may only appear after a later looper pass, so it is looked up again on each
        // check; a non-zero adapter count shows that the server's movies arrived.
        AppTestSupport.idleUntil("first tab's movies", () -> {
            return firstList(decor) != null && firstList(decor).getAdapter().getItemCount() > 0;
        });
        List<String> texts = AppTestSupport.texts(decor);
        System.out.println("Texts on screen: " + texts);
        // The text list is the failure message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.size() > 3);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode lets draw render real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/main.png");
        // mkdirs creates target/screenshots when it is absent; its result is ignored, so an
        // existing folder is fine.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first search in child order: a RecyclerView that is not shown is not returned, but its
     * children are still searched; null when no shown list exists.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
