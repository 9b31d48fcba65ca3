// Stand-in for a push notification service's start-up builder (no network): startInit(context)
// returns a Builder whose init() records the chosen options as the running setup.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Builder current;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public enum OSInFocusDisplayOption {
        None,
        Notification
    }

    public static class Builder {
        final Context context;
        OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.None;
        boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        public void init() {
            // Only records the builder; the real init registers for push.
            current = this;
        }
    }
}
