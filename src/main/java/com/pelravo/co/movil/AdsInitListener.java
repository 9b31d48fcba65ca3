/*
 * Provides one shared Audience Network init listener whose callback ignores the initialization
 * result.
 */
package com.pelravo.co.movil;

import com.facebook.ads.AudienceNetworkAds;

public final class AdsInitListener implements AudienceNetworkAds.InitListener {

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
    }

   public static final AdsInitListener instance = new AdsInitListener();
}
