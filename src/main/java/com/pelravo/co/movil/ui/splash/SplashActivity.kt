/*
 * Runs the launch sequence as three stages tracked in step. It first asks AppUpdateViewModel for
 * the update record; checkUpdate either offers the update dialog or moves on to readyCache, which
 * starts cache setup. The cache result, or a failure of either request, calls showSplashAd, which
 * loads an interstitial and then opens MainActivity. The step checks make each stage run only
 * once, even when LiveData posts more than once.
 */
package com.pelravo.co.movil.ui.splash

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ads.core.AdLoader2
import app.di.component.ActivityComponent
import app.storage.SharedPrefStorage
import app.ui.base.BaseActivity
import app.usecase.DataParams
import app.viewmodel.AppUpdateViewModel
import com.pelravo.co.movil.R
import com.pelravo.co.movil.ui.main.MainActivity
import com.pelravo.co.movil.weldetra.utils.IntentHelper
import com.weldetra.data.model.AppUpdateModel
import com.weldetra.domain.entity.YPYResponse
import ui.dialog.DialogManager
import ui.viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * The launcher: checks the app's update record, readies the cache, shows the splash interstitial,
 * then opens MainActivity.
 */
class SplashActivity : BaseActivity() {

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var sharedPrefStorage: SharedPrefStorage

    @Inject
    lateinit var activityComponent: ActivityComponent

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var appUpdateViewModel: AppUpdateViewModel

    // 0 checking the update record, 1 readying the cache, 2 showing the ad and leaving
    private var step = 0

    override val layoutId: Int
        get() = R.layout.activity_splash

    override fun observeConnectivity() {
        // Builds the activity component and injects before calling super, so injected fields such
        // as viewModelFactory, used in onViewReady, are set first.
        val builder = mAppComponent.getActivityBuilder()
        builder.setActivity(this)
        activityComponent = builder.build()
        activityComponent.inject(this)
        super.observeConnectivity()
    }

    override fun onViewReady() {
        super.onViewReady()
        appUpdateViewModel = ViewModelProvider(this, viewModelFactory).get(AppUpdateViewModel::class.java)
        appUpdateViewModel.updateLiveData.observe(this, Observer<AppUpdateModel> { model -> checkUpdate(model) })
        appUpdateViewModel.cacheLiveData.observe(this, Observer { showSplashAd() })
        // The update and cache calls share this response: a failure moves on to the next step.
        appUpdateViewModel.responseLiveData.observe(this, Observer<YPYResponse> { response ->
            if (response.state == 2) {
                // Example: if the update request fails at step 0, readyCache moves to step 1; a
                // cache failure at step 1 goes on to the ad; at step 2 showSplashAd returns at
                // once.
                if (step == 0) readyCache() else showSplashAd()
            }
        })
        appUpdateViewModel.update(DataParams(packageName))
    }

    private fun checkUpdate(model: AppUpdateModel?) {
        // Ignores update records that arrive after the flow has moved past the first stage.
        if (step != 0) return
        if (model != null && model.isNeedUpdateApp(packageName)) {
            // Not cancelable, so the user must pick a button: update opens the app link and
            // finishes, cancel goes on to readyCache.
            dialogManager.showMessageDialog(null, R.string.title_update, R.string.title_update, R.string.title_cancel,
                    getString(R.string.info_update_app),
                    {
                        IntentHelper.openUrl(this, model.linkApp)
                        finish()
                    },
                    { readyCache() }
            ).cancelable(false)
        } else {
            readyCache()
        }
    }

    private fun readyCache() {
        if (step != 0) return
        step = 1
        appUpdateViewModel.initCache()
    }

    private fun showSplashAd() {
        if (step != 1) return
        step = 2
        val adType = getString(R.string.ad_types)
        // Any ad type other than admob falls back to the facebook ids, and only admob gets an app
        // id.
        val bannerId = getString(if (adType == "admob") R.string.admob_banner_id else R.string.facebook_banner)
        val interstitialId = getString(if (adType == "admob") R.string.admob_splash_interstitial_id else R.string.facebook_interstitial)
        val appId = if (adType == "admob") getString(R.string.admob_app_id) else null
        adLoader = AdLoader2.factory.createAd(this, adType, bannerId, interstitialId, appId, null)
        // openMain is passed as the loader's callback; when no loader is created it runs at once.
        if (adLoader != null) adLoader!!.loadAdWithTimeout(true) { openMain() }
        else openMain()
    }

    private fun openMain() {
        // Skips the start when the activity is already finishing, for example after the update
        // button called finish().
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
