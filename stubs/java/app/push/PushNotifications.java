// Stand-in for a push notification service's start-up builder (no network): startInit(context)
// returns a Builder whose init() records the chosen options as the running setup.
package app.push;

import android.content.Context;

public class PushNotifications {
    private static Builder current;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public enum DisplayOption {
        None,
        Notification
    }

    public static class Builder {
        final Context context;
        DisplayOption displayOption = DisplayOption.None;
        boolean unsubscribeWhenDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setDisplayOption(DisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder setUnsubscribeWhenDisabled(boolean unsubscribe) {
            this.unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            current = this;
        }
    }
}
