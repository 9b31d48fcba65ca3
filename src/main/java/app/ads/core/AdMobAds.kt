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
import f.i.b.c.a.b
import f.i.b.c.a.d_2
import f.i.b.c.a.e
import f.i.b.c.a.g_2
import f.i.b.c.a.j_2
import f.i.b.c.a.l_2
import f.i.b.c.a.o_2

class AdMobAds(
    context: Context,
    bannerId: String,
    interstitialId: String,
    extraId: String?
) : AdLoader2(context, bannerId, interstitialId, null, extraId) {

    private var bannerAd: g_2? = null
    private var pendingBanner: g_2? = null
    private var loadingInterstitial: j_2? = null
    private var preloadedInterstitial: j_2? = null

    //=============================== APIs ================================//

    override fun showAd(adView: ViewGroup?, isReplaceView: Boolean) {
        // The container must be empty. If it already has a child, the method returns and leaves
        // visibility alone. If isReplaceView is false and the container is empty, the code falls
        // through, and the container is only hidden.
        if (isReplaceView && NetworkUtils.isOnline(context) && adView != null && adView.childCount == 0) {
            bannerAd?.a()
            bannerAd = g_2(context).also {
                it.setAdUnitId(bannerId)
                // A null size and e.o both fall back to e.m. adSize returns null when the context
                // is not an Activity.
                it.setAdSize(adSize?.takeIf { size -> size != e.o } ?: e.m)
                adView.addView(it)
            }
            bannerAd?.setAdListener(AdMobBannerListener(adView))
            helper.createAdRequest(context, extraId)?.let { bannerAd?.a(it) }
        } else if (adView == null || adView.childCount != 0) {
            return
        }
        // This also runs right after a new banner is attached, so the container stays hidden until
        // AdMobBannerListener makes it visible.
        adView?.visibility = View.GONE
    }

    fun initialize(appId: String) {
        l_2.a(context, appId)
        val builder = o_2.a()
        builder.a(listOf(extraId ?: ""))
        l_2.a(builder.a())
    }

    override fun loadAd(onFinished: (() -> Unit)?) {
        if (preloadedInterstitial?.b() == true) {
            preloadedInterstitial?.a(object : b() {
                override fun a() {
                    super.a()
                    try {
                        if (!isDestroyed && preloadedInterstitial != null) {
                            val adRequest = helper.createAdRequest(context, extraId)
                            adRequest?.let {
                                preloadedInterstitial?.a(adRequest)
                                onFinished?.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            preloadedInterstitial?.c()
        } else {
            onFinished?.invoke()
        }
    }

    override fun loadAdWithTimeout(isShowInterstitial: Boolean, onFinished: (() -> Unit)?) {
        if (NetworkUtils.isOnline(context) && isShowInterstitial) {
            loadingInterstitial = j_2(context.applicationContext).also { ad ->
                ad.a(interstitialId)
                ad.a(object : b() {
                    override fun a() {
                        super.a()
                        onFinished?.invoke()
                    }

                    override fun a(errorCode: Int) {
                        super.a(errorCode)
                        // The pending timeout must not run onFinished a second time.
                        handler.removeCallbacksAndMessages(null)
                        onFinished?.invoke()
                    }

                    override fun d() {
                        super.d()
                        // Clearing the handler stops the timeout from later nulling
                        // loadingInterstitial. It drops every pending message on the shared
                        // handler, not only the timeout.
                        handler.removeCallbacksAndMessages(null)
                        try {
                            loadingInterstitial?.c()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                helper.createAdRequest(context, extraId)?.let { adRequest ->
                    ad.a(adRequest)
                }
            }

            handler.postDelayed({
                // The cast selects the overload of a that takes a b, so the listener is replaced
                // with null before the reference is dropped.
                loadingInterstitial?.a(null as b?)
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
            bannerAd?.a()
            pendingBanner?.a()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showInterstitial() {
        try {
            // An instance is built only when none exists, so later calls leave the existing one
            // untouched.
            if (NetworkUtils.isOnline(context) && preloadedInterstitial == null) {
                preloadedInterstitial = j_2(context.applicationContext).apply {
                    a(interstitialId)
                    helper.createAdRequest(context, extraId)?.let { adRequest ->
                        this.a(adRequest)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object helper {
        fun createAdRequest(context: Context, testId: String?): d_2? {
            try {
                val extras = Bundle()
                // "npa"="1" is added only for NON_PERSONALIZED. Any other consent status sends
                // empty extras.
                if (ConsentInformation.getInstance(context).consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    extras.putString("npa", "1")
                }
                val builder = d_2.a()
                builder.a(AdMobAdapter::class.java, extras)
                return builder.a()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any exception yields null, and every caller then skips the request step.
            return null
        }
    }

    class AdMobBannerListener internal constructor(
        private val adView: ViewGroup
    ) : b() {
        override fun d() {
            super.d()
            adView.visibility = View.VISIBLE
        }
    }

    val adSize: e?
        get() {
            if (context is Activity) {
                val window = (context as Activity).windowManager
                val display = window.defaultDisplay

                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                // Width in dp, truncated. For example, 1080 px at density 2.625 gives 411.
                val adWidth = (widthPixels / density).toInt()

                return e.a(context, adWidth)
            }

            return null
        }
}
