// Stand-in for the Audience Network SDK's AudienceNetworkAds (no network); initialize() marks the
// SDK ready and calls the init listener on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * This stub's result carries no success flag or message, unlike the SDK's InitResult, which
     * offers isSuccess and getMessage.
     */
    public static class InitResult {
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                InitListener initListener = listener;
                new Handler(Looper.getMainLooper()).post(() -> initListener.onInitialized(new InitResult()));
            }
        }
    }
}
