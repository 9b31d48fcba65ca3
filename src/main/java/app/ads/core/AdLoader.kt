/*
 * Shows ads through the com.facebook.ads SDK: a 50dp banner placed in a caller's container, a
 * native ad inflated into a layout and bound to its views, an interstitial loaded and shown under
 * a timeout, and a reusable interstitial preloaded for later display. Banners and native ads
 * report back through listener classes that reveal the container or inflate the layout only once
 * an ad has loaded. The timed interstitial races a timeout posted on the inherited handler, and
 * each of its listener paths cancels that timeout before calling onFinished.
 * showPreloadedInterstitial can show something only after a preloadInterstitial load has finished;
 * otherwise the caller just continues.
 */
package app.ads.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.pelravo.co.movil.weldetra.utils.NetworkUtils
import app.util.Logger
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.pelravo.co.movil.R

/**
 * Holds one banner view and two interstitials, one created per timed load and one reused across
 * preloads, and destroy() releases each of them.
 */
class AdLoader(
    context: Context,
    bannerId: String,
    interstitialId: String,
    testDeviceId: String?
) : AdLoader2(context, bannerId, interstitialId, null, testDeviceId) {

    private var bannerAdView: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    private var loopInterstitialAd: InterstitialAd? = null
    private var secondBannerAdView: AdView? = null

    init {
        // A null or empty testDeviceId registers no test device.
        if (!testDeviceId.isNullOrEmpty()) {
            AdSettings.addTestDevice(testDeviceId)
        }
    }

    /**
     * A new banner goes only into an empty container, and only when isReplaceView is set and the
     * device is online; any earlier banner is destroyed first. The container is then hidden, and
     * FacebookBannerListener shows it once the ad loads. A null or non-empty container is left
     * untouched, while an empty one that is offline or not replacing is simply hidden.
     */
    override fun showAd(adContainer: ViewGroup?, isReplaceView: Boolean) {
        if (isReplaceView && NetworkUtils.isOnline(context) && adContainer != null && adContainer.childCount == 0) {
            bannerAdView?.destroy()
            bannerAdView = AdView(context, bannerId, AdSize.BANNER_HEIGHT_50).also {
                adContainer.addView(it)
            }
            bannerAdView?.setAdListener(FacebookBannerListener(adContainer))
            bannerAdView?.loadAd()
        } else if (adContainer == null || adContainer.childCount != 0) {
            return
        }
        adContainer?.visibility = View.GONE
    }

    companion object helper {
        /**
         * Starts loading with every media type cached and returns the ad at once, so the caller
         * can keep or destroy it; the layout is inflated later, when NativeAdCallback.onAdLoaded
         * fires.
         */
        fun loadNativeAd(
            context: Context,
            @LayoutRes nativeAdLayoutId: Int,
            nativeAdId: String,
            nativeAdLayout: NativeAdLayout,
            adContainerShimmer: TextView? = null,
            onAdLoaded: ((view: View) -> Unit)? = null,
        ): NativeAd {
            val nativeAd = NativeAd(context, nativeAdId)
            val nativeAdListener = NativeAdCallback(
                nativeAdContainerShimmer = adContainerShimmer,
                context = context,
                nativeAdLayoutId = nativeAdLayoutId,
                nativeAdLayout = nativeAdLayout,
                nativeAd = nativeAd,
                onAdLoaded = onAdLoaded
            )
            nativeAd.setAdListener(nativeAdListener)
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL)
            return nativeAd
        }

        /**
         * Inflates without attaching so the view can be added explicitly. The layout's root must
         * be a LinearLayout; any other root fails the cast, is only printed, and leaves
         * nativeAdLayout unchanged.
         */
        private fun inflateNativeAd(
            context: Context,
            @LayoutRes nativeAdLayoutId: Int,
            nativeAdLayout: NativeAdLayout,
            nativeAd: NativeAd,
            onAdLoaded: ((view: View) -> Unit)?,
        ) {
            try {
                val adView = LayoutInflater.from(context)
                    .inflate(nativeAdLayoutId, nativeAdLayout, false) as LinearLayout
                nativeAdLayout.addView(adView)
                // Runs before binding, so the callback sees the views before the ad's text is set.
                onAdLoaded?.invoke(adView)
                bindNativeAdViews(context, nativeAdLayout, adView, nativeAd)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Every id except native_ad_media is required; a missing one throws at its !!, the
         * exception is printed, and the views from that point on stay unbound and unregistered.
         */
        private fun bindNativeAdViews(
            context: Context,
            nativeAdLayout: NativeAdLayout, adView: LinearLayout, nativeAd: NativeAd
        ) {
            try {
                val colorId = R.color.ads_choice_icon_color
                val color = ContextCompat.getColor(context, colorId)
                // Drops any earlier registration so the same ad can be bound again to a new view.
                nativeAd.unregisterView()
                val adChoicesContainer =
                    adView.findViewById<LinearLayout>(R.id.ad_choices_container)!!
                val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
                adOptionsView.setIconColor(color)
                // Clearing first keeps exactly one options icon in the container even when the
                // layout is bound again.
                adChoicesContainer.removeAllViews()
                adChoicesContainer.addView(adOptionsView, 0)
                val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)!!
                val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
                val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)!!
                val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)!!
                val nativeAdSponsoredLabel =
                    adView.findViewById<TextView>(R.id.native_ad_sponsored_label)!!
                val nativeAdCallToAction =
                    adView.findViewById<Button>(R.id.native_ad_call_to_action)!!
                // Set the Text.
                nativeAdTitle.text = nativeAd.advertiserName
                nativeAdBody.text = nativeAd.adBodyText
                nativeAdSocialContext.text = nativeAd.adSocialContext
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // no call to action.
                nativeAdCallToAction.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                nativeAdCallToAction.text = nativeAd.adCallToAction
                nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation
                // Register the Title and CTA button to listen for clicks.
                val clickableViews = mutableListOf<View>(nativeAdTitle, nativeAdCallToAction)
                nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    clickableViews
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Keeps everything inflateNativeAd needs because the load result arrives later. On error
         * it only logs, so the shimmer stays visible and nothing is inflated.
         */
        class NativeAdCallback(
            private val nativeAdContainerShimmer: TextView?,
            private val context: Context,
            private val nativeAdLayoutId: Int,
            private val nativeAdLayout: NativeAdLayout,
            private val nativeAd: NativeAd,
            private val onAdLoaded: ((view: View) -> Unit)?
        ) : NativeAdListener {

            override fun onMediaDownloaded(ad: Ad?) {
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                Logger.error("DCM", "==========>loadNativeAds=" + adError?.errorMessage)
            }

            override fun onAdLoaded(ad: Ad?) {
                try {
                    nativeAdContainerShimmer?.visibility = View.GONE
                    inflateNativeAd(
                        context = context,
                        nativeAdLayoutId = nativeAdLayoutId,
                        nativeAdLayout = nativeAdLayout,
                        nativeAd = nativeAd,
                        onAdLoaded = onAdLoaded
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }
        }
    }

    /**
     * A failed load leaves the container hidden, as showAd set it.
     */
    class FacebookBannerListener(
        private val adContainer: ViewGroup
    ) : AdListener {
        override fun onAdLoaded(ad: Ad?) {
            adContainer.visibility = View.VISIBLE
        }

        override fun onError(ad: Ad?, adError: AdError?) {
            Logger.error("DCM", "=======>setUpBanner=" + adError?.errorMessage)
        }

        override fun onAdClicked(ad: Ad?) {
        }

        override fun onLoggingImpression(ad: Ad?) {
        }
    }

    /**
     * The listener is replaced on every call. On dismissal, unless this loader was destroyed,
     * onFinished runs first and then the same instance starts loading the next ad, so repeated
     * calls cycle through one InterstitialAd.
     */
    override fun showPreloadedInterstitial(onFinished: (() -> Unit)?) {
        if (loopInterstitialAd != null && loopInterstitialAd!!.isAdLoaded) {
            loopInterstitialAd?.setAdListener(object : InterstitialAdListener {

                override fun onError(ad: Ad?, adError: AdError?) {
                    Logger.error("DCM", "=======>showLoopInterstitialAd=" + adError)
                }

                override fun onAdLoaded(ad: Ad?) {
                }

                override fun onAdClicked(ad: Ad?) {
                }

                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onInterstitialDisplayed(ad: Ad?) {
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    try {
                        if (!isDestroyed && loopInterstitialAd != null) {
                            // After dismissal the caller continues first, and then
                            // preloadInterstitial() starts loading the next ad on the same instance.
                            onFinished?.invoke()
                            preloadInterstitial()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
            // An ad that can no longer be shown (expired) lets the caller proceed at once.
            if (loopInterstitialAd?.show() != true) onFinished?.invoke()
        } else {
            onFinished?.invoke()
        }
    }

    /**
     * Whichever of error, dismissal or timeout comes first calls onFinished; error and load clear
     * the handler so the timeout cannot fire afterwards, and the timeout destroys the ad so it
     * cannot appear late. Offline, or when isShowInterstitial is false, onFinished runs at once.
     */
    override fun loadAdWithTimeout(isShowInterstitial: Boolean, onFinished: (() -> Unit)?) {
        if (NetworkUtils.isOnline(context) && isShowInterstitial) {
            // The lambda parameter shadows the field, so the listener and loadAd below act on this
            // new instance.
            interstitialAd = InterstitialAd(context, interstitialId).also { interstitialAd ->
                interstitialAd.setAdListener(object : InterstitialAdListener {
                    override fun onError(ad: Ad?, adError: AdError?) {
                        Logger.error("DCM", "=======>showInterstitialAd=" + adError?.errorMessage)
                        // Passing null clears every pending callback and message on the handler,
                        // not only this call's timeout.
                        handler.removeCallbacksAndMessages(null)
                        onFinished?.invoke()
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        // The timeout is cancelled before showing so that it cannot destroy the ad
                        // while it is displayed. onFinished then waits for dismissal, unless show
                        // throws.
                        handler.removeCallbacksAndMessages(null)
                        try {
                            this@AdLoader.interstitialAd?.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onFinished?.invoke()
                        }
                    }

                    override fun onAdClicked(ad: Ad?) {
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                    }

                    override fun onInterstitialDisplayed(ad: Ad?) {
                    }

                    override fun onInterstitialDismissed(ad: Ad?) {
                        handler.removeCallbacksAndMessages(null)
                        onFinished?.invoke()
                    }
                })
                interstitialAd.loadAd(CacheFlag.ALL)
            }
            handler.postDelayed({
                // Reads the field, so it destroys whichever interstitial was assigned most
                // recently.
                interstitialAd?.destroy()
                onFinished?.invoke()
            }, timeoutMillis)
        } else {
            onFinished?.invoke()
        }
    }

    override fun destroy() {
        super.destroy()
        try {
            bannerAdView?.destroy()
            secondBannerAdView?.destroy()
            interstitialAd?.destroy()
            loopInterstitialAd?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the reusable interstitial once and reloads that same instance on each call; offline
     * calls do nothing.
     */
    override fun preloadInterstitial() {
        try {
            if (NetworkUtils.isOnline(context)) {
                if (loopInterstitialAd == null) {
                    loopInterstitialAd = InterstitialAd(context, interstitialId)
                }
                loopInterstitialAd?.loadAd(CacheFlag.ALL)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
