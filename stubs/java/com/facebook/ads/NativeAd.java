// Stand-in for the Audience Network SDK's NativeAd (no network); a load finishes on the main looper
// with plain text fields, and the registered views report clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private NativeAdListener listener;
    private final List<View> registeredViews = new ArrayList<>();
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            loaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * These text getters return fixed strings once loaded and null before, where the SDK returns
     * the loaded ad's own fields.
     */
    public String getAdvertiserName() {
        return loaded ? "Advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "An ad shown by the ad stand-in." : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sample ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn More" : null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(this);
            });
            registeredViews.add(clickable);
        }
        // This stub reports an impression as soon as views are registered; the SDK reports it when
        // the ad is actually seen on screen.
        if (listener != null) listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
