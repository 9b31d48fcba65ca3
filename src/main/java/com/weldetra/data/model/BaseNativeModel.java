/*
 * Base for list rows that are either content or a placeholder holding a Facebook Audience Network
 * native ad. The isNativeAds flag decides which: ad rows carry the NativeAd and its view, are
 * released through onDestroyAds and give no share text. Equality and hash use only the id.
 */
package com.weldetra.data.model;

import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.weldetra.domain.entity.BaseEntity;

public abstract class BaseNativeModel extends BaseEntity {
    /**
     * Transient, so neither Gson's default setup nor Java serialization carries the ad objects.
     */
    public transient NativeAd nativeAd;
    public transient View nativeAdsView;
    public transient boolean isNativeAds;

    @Override
    public int hashCode() {
        // The id alone, as equals compares the id alone.
        return Long.valueOf(getId()).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Only a MovieModel can compare equal, even when the other object is another subclass with
        // the same id.
        return obj != null && obj instanceof MovieModel && ((MovieModel) obj).getId() == getId();
    }

    public final boolean isNativeAds() {
        return isNativeAds;
    }

    public final void setNativeAds(boolean isNativeAds) {
        this.isNativeAds = isNativeAds;
    }

    public final NativeAd getNativeAd() {
        return this.nativeAd;
    }

    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public final View getNativeAdsView() {
        return this.nativeAdsView;
    }

    public final void setNativeAdsView(View nativeAdsView) {
        this.nativeAdsView = nativeAdsView;
    }

    /**
     * Does nothing on content rows; on ad rows it unregisters, then destroys the ad and drops the
     * reference, and an exception from the ad SDK is printed rather than thrown.
     */
    public final void onDestroyAds() {
        try {
            if (isNativeAds) {
                if (getNativeAd() != null) {
                    NativeAd nativeAd = getNativeAd();
                    if (nativeAd != null) {
                        nativeAd.unregisterView();
                    }
                    NativeAd nativeAd2 = getNativeAd();
                    if (nativeAd2 != null) {
                        nativeAd2.destroy();
                    }
                }
                setNativeAd(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getShareStr() {
        if (isNativeAds) {
            return null;
        }
        // Name followed by a newline, or an empty string when the name is null or empty.
        StringBuilder strBd = new StringBuilder();
        if (!TextUtils.isEmpty(getName())) {
            strBd.append(getName());
            strBd.append("\n");
        }
        return strBd.toString();
    }

    @Override
    public String toString() {
        return getName() != null ? getName() : "";
    }
}
