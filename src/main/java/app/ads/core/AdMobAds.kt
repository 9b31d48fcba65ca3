/*
 * Shows ads through Google Mobile Ads: an anchored adaptive banner sized to the screen width, an
 * interstitial loaded and shown under a timeout, and a reusable interstitial preloaded for later
 * display. Every request comes from createAdRequest, and if building one throws, that load is
 * skipped. Banners stay hidden until AdMobBannerListener reveals them on load. The timed
 * interstitial races a timeout posted on the inherited handler, and the preloaded one reloads
 * itself after each close.
 */
package app.ads.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.pelravo.co.movil.weldetra.utils.NetworkUtils
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class AdMobAds(
    context: Context,
    bannerId: String,
    interstitialId: String,
    testDeviceId: String?
) : AdLoader2(context, bannerId, interstitialId, null, testDeviceId) {

    private var bannerAd: AdView? = null
    private var pendingBanner: AdView? = null
    private var loadingInterstitial: InterstitialAd? = null
    private var preloadedInterstitial: InterstitialAd? = null

    //=============================== APIs ================================//

    override fun showAd(adContainer: ViewGroup?, isReplaceView: Boolean) {
        // A new banner goes only into an empty container when isReplaceView is set and the device
        // is online; the container is hidden right after and shown on load. A null or non-empty
        // container is left as it is.
        if (isReplaceView && NetworkUtils.isOnline(context) && adContainer != null && adContainer.childCount == 0) {
            bannerAd?.destroy()
            bannerAd = AdView(context).also {
                it.setAdUnitId(bannerId)
                // A null size and AdSize.INVALID both fall back to AdSize.BANNER. adSize returns null
                // when the context is not an Activity.
                it.setAdSize(adSize?.takeIf { size -> size != AdSize.INVALID } ?: AdSize.BANNER)
                adContainer.addView(it)
            }
            bannerAd?.setAdListener(AdMobBannerListener(adContainer))
            // A null request leaves the banner added but never loaded, so the container stays
            // hidden.
            helper.createAdRequest(context, testDeviceId)?.let { bannerAd?.loadAd(it) }
        } else if (adContainer == null || adContainer.childCount != 0) {
            return
        }
        adContainer?.visibility = View.GONE
    }

    /**
     * Registers testDeviceId as the only test device for later requests; a null id is passed as an
     * empty string.
     */
    fun initialize(appId: String) {
        MobileAds.initialize(context, appId)
        val builder = RequestConfiguration.Builder()
        builder.setTestDeviceIds(listOf(testDeviceId ?: ""))
        MobileAds.setRequestConfiguration(builder.build())
    }

    /**
     * On close, unless destroyed, the same instance starts loading the next ad and then onFinished
     * runs; both happen only when a request could be built.
     */
    override fun showPreloadedInterstitial(onFinished: (() -> Unit)?) {
        if (preloadedInterstitial?.isLoaded() == true) {
            preloadedInterstitial?.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    try {
                        if (!isDestroyed && preloadedInterstitial != null) {
                            val adRequest = helper.createAdRequest(context, testDeviceId)
                            adRequest?.let {
                                preloadedInterstitial?.loadAd(adRequest)
                                onFinished?.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            preloadedInterstitial?.show()
        } else {
            onFinished?.invoke()
        }
    }

    /**
     * A failed load clears the handler and continues; a successful load clears the timeout and
     * shows the ad, and onFinished then waits for the close. If the timeout fires first it
     * detaches the listener and drops the field, so a late load shows nothing and onFinished runs
     * only once.
     */
    override fun loadAdWithTimeout(isShowInterstitial: Boolean, onFinished: (() -> Unit)?) {
        if (NetworkUtils.isOnline(context) && isShowInterstitial) {
            // Built on the application context; the field is replaced on each call.
            loadingInterstitial = InterstitialAd(context.applicationContext).also { ad ->
                ad.setAdUnitId(interstitialId)
                ad.setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        onFinished?.invoke()
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        // The pending timeout must not run onFinished a second time.
                        handler.removeCallbacksAndMessages(null)
                        onFinished?.invoke()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        handler.removeCallbacksAndMessages(null)
                        try {
                            loadingInterstitial?.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                helper.createAdRequest(context, testDeviceId)?.let { adRequest ->
                    ad.loadAd(adRequest)
                }
            }

            handler.postDelayed({
                loadingInterstitial?.setAdListener(null)
                loadingInterstitial = null
                onFinished?.invoke()
            }, timeoutMillis)
        } else {
            onFinished?.invoke()
        }
    }


    override fun destroy() {
        super.destroy()
        try {
            bannerAd?.destroy()
            pendingBanner?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * While preloadedInterstitial is set, later calls do nothing; reloading is left to the close
     * handler in showPreloadedInterstitial.
     */
    override fun preloadInterstitial() {
        try {
            if (NetworkUtils.isOnline(context) && preloadedInterstitial == null) {
                preloadedInterstitial = InterstitialAd(context.applicationContext).apply {
                    setAdUnitId(interstitialId)
                    helper.createAdRequest(context, testDeviceId)?.let { adRequest ->
                        this.loadAd(adRequest)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object helper {
        /**
         * With non-personalized consent the extras bundle passed to the AdMob adapter carries
         * npa=1, which asks for non-personalized ads. Any exception, such as one from reading
         * consent, yields null.
         */
        fun createAdRequest(context: Context, testId: String?): AdRequest? {
            try {
                val extras = Bundle()
                if (ConsentInformation.getInstance(context).consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    extras.putString("npa", "1")
                }
                val builder = AdRequest.Builder()
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                return builder.build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    class AdMobBannerListener internal constructor(
        private val adContainer: ViewGroup
    ) : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            adContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Width in dp for an anchored adaptive banner in the current orientation, or null when context
     * is not an Activity. For example, 1080 pixels at density 2.75 gives 392.7, truncated to 392
     * dp.
     */
    val adSize: AdSize?
        get() {
            if (context is Activity) {
                val windowManager = (context as Activity).windowManager
                val display = windowManager.defaultDisplay

                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                val adWidth = (widthPixels / density).toInt()

                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            }

            return null
        }
}
