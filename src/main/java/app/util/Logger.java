/*
 * Wraps android.util.Log debug and error calls behind one global switch; messages are dropped
 * unless it is on.
 */
package app.util;

public final class Logger {


    /**
     * Static and false by default, so logging stays off until setEnabled(true) is called; every
     * instance shares this flag.
     */
    public static boolean enabled;
    public static final Logger INSTANCE = new Logger();

    public final void setEnabled(boolean value) {


        enabled = value;
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static final void debug(String tag, String string) {


        if (enabled) {

            android.util.Log.d(tag, string);
        }
    }

    public static final void error(String tag, String string) {


        if (enabled) {

            android.util.Log.e(tag, string);
        }
    }

}
