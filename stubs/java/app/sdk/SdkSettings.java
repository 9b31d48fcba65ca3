// Stand-in for a social SDK's settings and start-up (no network): keeps the flags that the
// application sets and whether the SDK is initialized.
package app.sdk;

public class SdkSettings {
    private static boolean autoInitEnabled;
    private static boolean autoLoggingEnabled;
    private static boolean idCollectionEnabled;
    private static boolean initialized;

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static void initialize() {
        initialized = true;
    }

    public static void setAutoLoggingEnabled(boolean enabled) {
        autoLoggingEnabled = enabled;
    }

    public static void setIdCollectionEnabled(boolean enabled) {
        idCollectionEnabled = enabled;
    }
}
