/*
 * Base activity that runs a fixed startup sequence and turns results into callbacks or error
 * toasts. onCreate sets up the bars, inflates layoutId, stores the component and saved state, and
 * reports the current connectivity. It then calls onViewReady. Subclasses react by overriding the
 * empty hooks. The paused flag makes onResumed fire only on resumes that follow a pause, not on
 * the first one.
 */
package app.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.ads.core.AdLoader2
import app.di.component.AppComponent
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelravo.co.movil.MovieApplication
import com.pelravo.co.movil.R
import com.weldetra.domain.entity.YPYResult
import com.pelravo.co.movil.weldetra.utils.NetworkUtils

abstract class BaseActivity : ui.activity.BaseActivity() {
    private var paused: Boolean = false

    var savedInstanceState: Bundle? = null
        private set
    lateinit var mAppComponent: AppComponent
        private set
    var adLoader: AdLoader2? = null

    // Shows the server error on a non-200 status; otherwise hands the list, the first model or the message to the given callback.
    fun <T> processResult(result: YPYResult<T>,
                          onSuccess: ((T) -> Unit)? = null,
                          onFailure: ((String?) -> Unit)? = null,
                          onList: ((ArrayList<T>) -> Unit)? = null) {
        try {
            if (result.status != YPYResult.STATUS_RESULT_ONLINE_OK) {
                val msg = if (result.msg != null) result.msg else getString(R.string.info_server_error)
                showToast(null, msg!!)
                return
            }

            // When both callbacks are given, onList wins. An empty OK result returns silently with
            // no toast. onFailure runs only when neither success callback is supplied, even on an
            // OK status.
            if (onSuccess != null || onList != null) {
                if (!result.isNotEmpty) return

                if (onList != null) {
                    onList(result.datas!!)
                } else if (onSuccess != null) {
                    onSuccess(result.firstModel()!!)
                }
            } else {
                onFailure?.invoke(result.msg)
            }
        } catch (e: Exception) {
            // Failures here, including a null from the !! calls, are printed and swallowed, so no
            // callback runs.
            e.printStackTrace()
        }
    }

    /**
     * A null value shows the generic server error toast instead of calling onSuccess.
     */
    fun <T> deliverResult(o: T?, onSuccess: ((T) -> Unit)?) {
        try {
            if (o != null)
                onSuccess?.invoke(o)
            else
                showToast(R.string.info_server_error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTransparentBars(true)
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        // Assigned after setContentView, so layoutId must not rely on mAppComponent.
        mAppComponent = (applicationContext as MovieApplication).getComponent()
        this.savedInstanceState = savedInstanceState

        FirebaseAnalytics.getInstance(this)

        // One of these two calls reports the startup state: onConnected if online, onDisconnected
        // if not. Both run before onViewReady, so these hooks cannot rely on setup done there.
        observeConnectivity()

        onDisconnectedOrNothing()

        onViewReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        adLoader?.destroy()
    }


    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()

        // Skips the first resume after onCreate, because paused starts false.
        if (paused) {
            paused = false
            onResumed()
        }
    }

    open fun onResumed() {

    }

    open fun onViewReady() {

    }

    /**
     * Overriding without calling super drops both the initial onConnected and the listener for
     * later changes.
     */
    open fun observeConnectivity() {
        if (NetworkUtils.isOnline(this)) onConnected()

        registerNetworkListener(object : ui.activity.BaseActivity.NetworkListener {
            override fun onNetworkChanged(connected: Boolean) {
                if (connected)
                    this@BaseActivity.onConnected()
                else
                    this@BaseActivity.onDisconnected()
            }
        })
    }

    private fun onDisconnectedOrNothing() {
        if (!NetworkUtils.isOnline(this)) onDisconnected()
    }

    open fun onDisconnected() {

    }

    open fun onConnected() {

    }
}
