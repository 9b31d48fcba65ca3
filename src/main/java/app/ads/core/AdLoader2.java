package app.ads.core;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class of the banner and interstitial ad loaders.
 */
public abstract class AdLoader2 {
    /**
     * A single shared factory; createAd is the only shown way to obtain a concrete loader from a
     * type string.
     */
    public static final AdFactory factory = new AdFactory();
    public Context context;
    public Handler handler;
    public String bannerId;
    public String interstitialId;
    public String extraId;
    public boolean destroyed;
    public long timeoutMillis;

    public AdLoader2(Context mContext, String bannerId, String interstitialId) {
        this(mContext, bannerId, interstitialId, null, null);
    }

    /**
     * extra1 is accepted but never stored here; only extra2 becomes extraId.
     */
    public AdLoader2(Context context, String bannerId, String interstitialId, String extra1, String extra2) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bannerId, "bannerId");
        Intrinsics.checkParameterIsNotNull(interstitialId, "interstitialId");
        this.context = context;
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.extraId = extra2;
        // The Handler is bound to the calling thread's looper, so construct loaders on a thread
        // that has one.
        handler = new Handler();
        // Default ad timeout is 15000 ms, that is 15 seconds.
        timeoutMillis = 15000;
    }



    public final String getBannerId() {
        return bannerId;
    }


    public abstract void showAd(ViewGroup adContainer, boolean loadIfNoAd);


    public abstract void showInterstitial();

    public abstract void loadAd(Function0<Unit> onLoaded);

    public abstract void loadAdWithTimeout(boolean showAfterLoaded, Function0<Unit> onLoaded);


    public final Context getContext() {
        return context;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final String getInterstitialId() {
        return interstitialId;
    }

    public final String getExtraId() {
        return extraId;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Sets the flag first, then drops every pending callback and message on this loader's handler,
     * so no queued timeout runs after destroy.
     */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }




    @SuppressWarnings("WeakerAccess")
    public static final class AdFactory {

        /**
         * Returns null for any adsType other than "admob" or "facebook", so callers must check the
         * result.
         */
        public AdLoader2 createAd(Context mContext, String adsType, String bannerId, String interstitialId, String extra1, String extra2) {
            Intrinsics.checkParameterIsNotNull(mContext, "context");
            Intrinsics.checkParameterIsNotNull(adsType, "adsType");
            Intrinsics.checkParameterIsNotNull(bannerId, "bannerId");
            Intrinsics.checkParameterIsNotNull(interstitialId, "interstitialId");
            switch (adsType) {
                case "admob":
                    AdMobAds adMobLoader = new AdMobAds(mContext, bannerId, interstitialId, extra2);
                    // For "admob", a null extra1 throws a NullPointerException after the loader is
                    // built; the "facebook" branch ignores extra1.
                    if (extra1 == null) {
                        Intrinsics.throwNpe();
                    }
                    adMobLoader.initialize(extra1);
                    return adMobLoader;
                case "facebook":
                    // Only extra2 is passed on here.
                    return new AdLoader(mContext, bannerId, interstitialId, extra2);
                default:
                    return null;
            }
        }

    }
}
