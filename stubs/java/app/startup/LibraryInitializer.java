// Stand-in for a library's start-up initializer (no network): init(context) keeps the
// application context for the library.
package app.startup;

import android.content.Context;

public class LibraryInitializer {
    private static Context context;

    public static void init(Context context) {
        LibraryInitializer.context = context.getApplicationContext();
    }
}
