/*
 * Holds the state shared by every ad loader: the context, the banner and interstitial unit ids, an
 * optional test device id, a Handler, a destroyed flag and a 15-second timeout. It declares the
 * show, preload and timed-load operations that subclasses implement. destroy() sets the flag and
 * empties the handler's queue, so work that subclasses posted there no longer runs. The nested
 * AdFactory picks the concrete loader from a type string, and for AdMob it also calls the
 * initialize step before handing the loader back.
 */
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
     * A single shared factory, reachable without a loader instance.
     */
    public static final AdFactory factory = new AdFactory();
    public Context context;
    public Handler handler;
    public String bannerId;
    public String interstitialId;
    public String testDeviceId;
    public boolean destroyed;
    public long timeoutMillis;

    public AdLoader2(Context mContext, String bannerId, String interstitialId) {
        // Delegates with appId and testDeviceId both null.
        this(mContext, bannerId, interstitialId, null, null);
    }

    /**
     * appId is accepted but never stored here; only testDeviceId is kept.
     */
    public AdLoader2(Context context, String bannerId, String interstitialId, String appId, String testDeviceId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bannerId, "bannerId");
        Intrinsics.checkParameterIsNotNull(interstitialId, "interstitialId");
        this.context = context;
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.testDeviceId = testDeviceId;
        // A Handler built with no argument binds to the Looper of the calling thread. This
        // constructor must therefore run on a thread that has a Looper, such as the main thread,
        // or the Handler constructor throws.
        handler = new Handler();
        // 15000 ms is 15 seconds; subclasses read it through getTimeoutMillis.
        timeoutMillis = 15000;
    }



    public final String getBannerId() {
        return bannerId;
    }


    public abstract void showAd(ViewGroup adContainer, boolean loadIfNoAd);


    public abstract void preloadInterstitial();

    public abstract void showPreloadedInterstitial(Function0<Unit> onFinished);

    public abstract void loadAdWithTimeout(boolean showAfterLoaded, Function0<Unit> onFinished);


    public final Context getContext() {
        return context;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final String getInterstitialId() {
        return interstitialId;
    }

    public final String getTestDeviceId() {
        return testDeviceId;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        // Passing null as the token removes every pending callback and message of this handler,
        // not only those with a given token.
        handler.removeCallbacksAndMessages(null);
    }




    @SuppressWarnings("WeakerAccess")
    public static final class AdFactory {

        /**
         * The type match is exact and case-sensitive: "admob" builds an AdMobAds, "facebook"
         * builds an AdLoader, and any other value, such as "AdMob", returns null. The non-null
         * checks run before the switch, so a null adsType fails there with a named parameter
         * rather than inside the switch.
         */
        public AdLoader2 createAd(Context mContext, String adsType, String bannerId, String interstitialId, String appId, String testDeviceId) {
            Intrinsics.checkParameterIsNotNull(mContext, "context");
            Intrinsics.checkParameterIsNotNull(adsType, "adsType");
            Intrinsics.checkParameterIsNotNull(bannerId, "bannerId");
            Intrinsics.checkParameterIsNotNull(interstitialId, "interstitialId");
            switch (adsType) {
                case "admob":
                    AdMobAds adMobLoader = new AdMobAds(mContext, bannerId, interstitialId, testDeviceId);
                    // For "admob", a null appId throws a NullPointerException after the loader is
                    // built; the "facebook" branch ignores appId.
                    if (appId == null) {
                        Intrinsics.throwNpe();
                    }
                    adMobLoader.initialize(appId);
                    return adMobLoader;
                case "facebook":
                    // Only testDeviceId is passed on here.
                    return new AdLoader(mContext, bannerId, interstitialId, testDeviceId);
                default:
                    // Callers must handle the null that comes back for an unrecognised type.
                    return null;
            }
        }

    }
}
