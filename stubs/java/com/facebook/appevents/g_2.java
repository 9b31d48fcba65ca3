// Stand-in for the social SDK's app events logger (no network): a(application) activates app event
// logging for the application and keeps its context, which the SDK's file helpers
// (com.facebook.internal.z.c) use for their directory.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;

public class g_2 {
    private static Context applicationContext;

    public static void a(Application application) {
        applicationContext = application.getApplicationContext();
    }

    public static Context b() {
        return applicationContext;
    }
}
