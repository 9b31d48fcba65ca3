// Stand-in for Google Mobile Ads' MobileAds (no network).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /**
     * Only stores the id; the real SDK's initialize also starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
