/*
 * Shows one movie's details through data binding, with a native ad slot and a like button. The
 * movie comes only from saved state under the key "model": restoreConfig reads it, initView binds
 * it only when present, and onSaveInstanceState writes it back under the same key. The view model
 * comes from the activity's factory. Movies it emits go to the activity's notifyTabs, and like or
 * unlike taps go to its updateLike. The binding is inflated once and reused, and any loaded ads
 * are released in onDestroy.
 */
package app.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.like.LikeButton
import com.pelravo.co.movil.R
import com.pelravo.co.movil.ui.main.MainActivity
import com.weldetra.data.model.MovieModel
import app.ads.core.AdLoader
import app.ads.fragment.BaseFragment
import app.databinding.layouts.MovieDetailBinding
import com.pelravo.co.movil.weldetra.utils.NetworkUtils
import app.util.DateFormatter
import app.util.TextFormatUtils
import app.viewmodel.MovieDetailViewModel
import lib.like.LikeListener

/**
 * Shows the details of a movie, with a native ad and a like button.
 */
class MovieDetailFragment : BaseFragment(), View.OnClickListener {

    // Main fields
    private lateinit var activity: MainActivity
    /**
     * Readable from outside but assigned only in setupViewModel, so it must run before the like
     * listener can fire.
     */
    lateinit var viewModel: MovieDetailViewModel
        private set
    private lateinit var binding: MovieDetailBinding
    /**
     * Held so onDestroy can unregister and destroy them; each stays null when no ad was loaded
     * into it.
     */
    private var nativeAd1: NativeAd? = null
    private var nativeAd2: NativeAd? = null
    /**
     * Null means nothing is bound; it is filled only by restoreConfig.
     */
    private var movie: MovieModel? = null

    // MARK: - Lifecycle

    override fun restoreConfig(savedInstance: Bundle) {
        super.restoreConfig(savedInstance)
        // Restore movie from saved state
        movie = savedInstance.getParcelable("model")
    }

    override fun clearViewCache() {
        // No cache to clear
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_movie
    }

    override fun initView() {
        // The cast throws if the host is not a MainActivity; it must come before setupViewModel,
        // which reads the activity's viewModelFactory.
        activity = requireActivity() as MainActivity

        // Setup ViewModel
        setupViewModel()

        // Bind only when a movie is set
        if (movie != null) {
            // Both calls dereference movie with !!, so they run only inside this null check.
            bindMovie()
            initAdsAndLike()
        }
    }

    // MARK: - OnClickListener (DataBinding)

    override fun onClick(view: View?) {
        // Only the play layout is handled; a null view gives a null id and matches nothing.
        if (view?.id == R.id.layout_click_play) {
            mainActivity.chooseLanguage(movie!!)
        }
    }

    // MARK: - Setup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Initialize DataBinding
        if (!this::binding.isInitialized) {
            // Guarded by isInitialized so a recreated view reuses the same binding and the data
            // already bound to it.
            binding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                container,
                false
            )
            // Lets LiveData expressions in the layout update while this fragment is active.
            binding.setLifecycleOwner(this)
        }
        setRootView(binding.root)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Failures while releasing ads are printed and swallowed, so the remaining release calls
        // still run.
        try {
            nativeAd1?.unregisterView()
            nativeAd1?.destroy()
            nativeAd2?.unregisterView()
            nativeAd2?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save movie to state
        movie?.let {
            // Same key that restoreConfig reads; with no movie nothing is written, so a later
            // restore leaves the screen unbound.
            outState.putParcelable("model", it)
        }
    }

    // MARK: - Public Methods

    val mainActivity: MainActivity
        get() = activity

    // MARK: - Helpers

    /**
     * Setup ViewModel
     */
    fun setupViewModel() {
        val factory = activity.viewModelFactory
        // Scoped to this fragment, so the same view model instance is returned while the
        // fragment's store lives.
        viewModel = ViewModelProvider(this, factory)[MovieDetailViewModel::class.java]

        // Pass movie updates on to the activity
        viewModel.getMovieLiveData().observe(this, Observer { updatedMovie ->
            mainActivity.notifyTabs(updatedMovie)
        })
    }

    /**
     * Bind movie data to layout using DataBinding
     */
    fun bindMovie() {
        // Precondition: movie is non-null, which initView checks before calling this.
        val m = movie!!

        // Format date
        if (m.createdAt != null) {
            // Stores a display date on the model so the layout binds text directly; a null
            // createdAt leaves it unset.
            m.setStrDate(DateFormatter.format(m.createdAt!!, "dd MMM yyyy"))
        }

        // Format view count
        val viewText = TextFormatUtils.formatCount(m.views)
        // Exactly 1 view picks the singular format resource; 0, 2 or any other count picks the
        // plural, and the formatted count fills it.
        val viewCountText = String.format(
            activity.getString(
                if (m.views != 1L) R.string.format_views else R.string.format_view
            ), viewText
        )
        m.setStrViewCount(viewCountText)

        // Set data to binding
        binding.movie = m
        // Routes the layout's clicks to onClick.
        binding.clickListener = this

        // Execute pending bindings
        binding.executePendingBindings()
    }

    fun loadNativeAd(
        adsRoot: RelativeLayout,
        adNativeContainer: NativeAdLayout,
        adTitle: AppCompatTextView
    ): NativeAd? {
        // When offline the whole ad container is hidden and null is returned, so the caller keeps
        // no ad.
        if (!NetworkUtils.isOnline(activity)) {
            adsRoot.visibility = View.GONE
            return null
        }
        // The placement id is read from resources and passed with the ad layout to AdLoader.
        val fbNative = activity.getString(R.string.facebook_native)
        return AdLoader.loadNativeAd(
            activity,
            R.layout.list_native_ad_fb_layout,
            fbNative,
            adNativeContainer,
            adTitle
        )
    }

    /**
     * Initialize ads and like button
     */
    fun initAdsAndLike() {
        // The first ad slot is hidden and only the second one is loaded.
        binding.adsRoot1.visibility = View.GONE
        nativeAd2 = loadNativeAd(binding.adsRoot2, binding.nativeAds2, binding.titleAds2)

        // Setup LikeButton
        binding.likeButton.setOnLikeListener(object : LikeListener {
            override fun onLiked(likeButton: LikeButton) {
                // Sends the new like state with the current movie, which is non-null because this
                // listener is set only after the null check.
                viewModel.updateLike(movie!!, true)
            }

            override fun onUnliked(likeButton: LikeButton) {
                viewModel.updateLike(movie!!, false)
            }
        })
    }

    fun shareMovie() {
        // Does nothing when no movie is set.
        if (movie != null) {
            mainActivity.shareMovie(movie!!)
        }
    }
}
