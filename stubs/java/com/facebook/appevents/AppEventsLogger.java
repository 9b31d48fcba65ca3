// Stand-in for the social SDK's app events logger (no network): activateApp activates app event
// logging for the application and initializes the SDK with its context, which the SDK's file
// helpers (com.facebook.internal.instrument.InstrumentUtility) use for their directory.
package com.facebook.appevents;

import android.app.Application;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        FacebookSdk.sdkInitialize(application);
    }
}
