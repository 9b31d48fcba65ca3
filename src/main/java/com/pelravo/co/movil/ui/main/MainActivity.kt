/*
 * Runs the app's main screen, which has five list tabs in a view pager driven by a bottom
 * navigation bar and a container into which genre, series, season, movie and favorites screens are
 * pushed through a FragmentNavigator. Each entity opening bumps a per-kind counter and goes
 * through showAdIfDue, which may show an interstitial before the fragment is pushed. setLayoutMode
 * swaps between the pager and the container, and on back updateMenuVisibility restores the menu
 * items for whatever is now on top. Playback runs chooseLanguage, then showPlayerDialog, then
 * openMovieWithLink, which either plays at once or asks SessionStore to decrypt the link; the
 * linkResult observer copies the resolved URLs into currentLink and calls launchPlayer.
 * observeConnectivity injects the dependencies and creates backHandler, the ad loader and the
 * search bar that the other methods rely on.
 */
package com.pelravo.co.movil.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.facebook.ads.AdSettings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelravo.co.movil.R
import app.di.component.ActivityComponent
import app.ui.base.BaseTabFragment
import app.ui.list.BaseListFragment
import app.ui.catalog.MovieDetailFragment
import app.ui.catalog.SeasonEpisodesFragment
import app.ui.catalog.MovieFragment
import app.ui.catalog.SeasonListFragment
import app.ui.catalog.GenreListFragment
import app.ui.catalog.SeriesListFragment
import com.pelravo.co.movil.ui.setting.SettingActivity
import app.viewmodel.SessionStore
import app.ads.core.AdLoader2
import ui.dialog.DialogManager
import app.ads.fragment.BaseFragment
import app.ads.fragment.FragmentNavigator
import app.ads.fragment.TabPagerAdapter
import app.ads.fragment.FragmentConfigModel
import ui.search.SearchBarController
import ui.search.SearchListener
import com.pelravo.co.movil.weldetra.utils.IntentHelper
import com.pelravo.co.movil.weldetra.utils.NetworkUtils
import com.pelravo.co.movil.weldetra.view.YPYViewPager
import ui.viewmodel.ViewModelFactory
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.feedback.rating.RateAppDialog
import app.cache.CacheRepository
import app.util.Logger
import com.weldetra.data.model.GenreModel
import com.weldetra.data.model.MovieLinkModel
import com.weldetra.data.model.MovieModel
import com.weldetra.data.model.SeasonModel
import com.weldetra.data.model.SeriesModel
import com.weldetra.domain.entity.BaseEntity
import com.weldetra.domain.entity.YPYResponse
import com.weldetra.domain.entity.YPYResult
import javax.inject.Inject

/**
 * Serves both as the tab host through BaseTabFragment and as the bottom navigation listener, which
 * is registered in observeConnectivity.
 */
class MainActivity : BaseTabFragment(), BottomNavigationView.OnNavigationItemSelectedListener {

    @Inject
    lateinit var dialogManager: DialogManager

    /**
     * The tab fragments are lateinit and are assigned only in createAdapter. They are kept so that
     * onNavigationItemSelected can find their pager index and notifyTabs can push favorite changes
     * to them.
     */
    private lateinit var mFragmentTabPremieres: MovieFragment
    private lateinit var mFragmentTabForYou: MovieFragment
    private lateinit var mFragmentTabFeatured: MovieFragment
    private lateinit var mFragmentTabCategories: GenreListFragment
    private lateinit var mFragmentTabSeries: SeriesListFragment

    /**
     * There is one counter per entity kind, and each is pre-incremented before showAdIfDue with
     * interval 4. For example, when movieOpenCount goes from 3 to 4, 4 % 4 == 0, so the fourth
     * movie opened shows an interstitial if the device is online.
     */
    private var movieOpenCount = 0
    private var genreOpenCount = 0
    private var seriesOpenCount = 0
    private var seasonOpenCount = 0
    /**
     * Holds the link being played. openMovieWithLink sets it, and the decrypt result overwrites
     * its play and download URLs before launchPlayer reads it.
     */
    private var currentLink: MovieLinkModel? = null
    /**
     * Holds the id whose view count is updated after a successful decrypt. It is set to 0 for
     * episodes, which skips that update.
     */
    private var movieId: Long = 0
    /**
     * Captured in onCreateOptionsMenu and null until then, so every item toggle below uses safe
     * calls and does nothing before the menu exists.
     */
    private var menu: Menu? = null

    @Inject
    lateinit var activityComponent: ActivityComponent

    @Inject
    lateinit var openMovieViewModel: SessionStore

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var cacheManager: CacheRepository
    /**
     * Sent to the player as the "title" extra and set in openMovieWithLink.
     */
    private var movieTitle: String = ""


    override val layoutId: Int
        get() = R.layout.activity_main

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        try {
            menuInflater.inflate(R.menu.main_menu, menu)
            this.menu = menu
            // If the search controller has not been built yet, the menu is shown without a search
            // view.
            if (searchBar == null) return true
            searchBar!!.setupSearchView(menu!!, R.id.action_search)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_setting -> {
                startActivity(Intent(this, SettingActivity::class.java))
                return true
            }
            R.id.action_favorite -> {
                openFavorites()
                return true
            }
            R.id.action_share -> {
                // Sharing only happens when the navigator's top fragment is a movie detail.
                val currentFragment = backHandler?.currentFragment
                if (currentFragment is MovieDetailFragment) {
                    currentFragment.shareMovie()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Replaces the injected SessionStore with the activity-scoped ViewModel from the factory.
        // This way the observers below and the later decrypt and updateViewCount calls all use one
        // instance.
        openMovieViewModel = ViewModelProvider(this, viewModelFactory).get(SessionStore::class.java)
        openMovieViewModel
                .viewCountResult()
                .observe(this, object : Observer<YPYResponse> {
                    override fun onChanged(response: YPYResponse?) {
                        // The view count response is only logged and has no effect on the UI.
                        Logger.error("DCM", "=======>updateViewCount={$movieId}==>result msg=" + response?.msg)
                    }
                })

        openMovieViewModel
                .linkResult()
                .observe(this, object : Observer<YPYResult<MovieLinkModel>> {
                    override fun onChanged(result: YPYResult<MovieLinkModel>) {
                        // On success, the view count is updated only when movieId > 0, which means
                        // not an episode. The decrypted URLs are then merged into currentLink and
                        // playback starts. On error, the server message is toasted, or a generic
                        // server error if the message is null.
                        processResult(result, { response: MovieLinkModel ->
                            if (movieId > 0) openMovieViewModel.updateViewCount(movieId)
                            currentLink?.linkDownload = response.linkDownload
                            currentLink?.linkPlay = response.linkPlay
                            launchPlayer()
                        }, { msg: String? ->
                            showToast(null, msg ?: getString(R.string.info_server_error))
                        })
                    }
                })

        openMovieViewModel
                .loadingState()
                .observe(this, object : Observer<YPYResponse> {
                    override fun onChanged(response: YPYResponse) {
                        // State 0 shows the progress dialog and states 1 and 2 dismiss it. Any
                        // other value leaves the dialog as it is.
                        val state = response.state
                        when (state) {
                            0 -> dialogManager.showProgress(R.string.info_process_loading)
                            1, 2 -> dialogManager.dismissProgress()
                        }
                    }
                })
    }

    override fun observeConnectivity() {
        // The activity component is built from the app component and injected here, before super
        // and the setup steps below use dialogManager, cacheManager or the factory.
        val builder = mAppComponent.getActivityBuilder()
        builder.setActivity(this)
        activityComponent = builder.build()

        activityComponent.inject(this)
        super.observeConnectivity()
        setupActionBar()
        setDoubleBackExit(true)
        // The navigator must exist before restoreFragments, which restores stacked fragments from
        // savedInstanceState.
        backHandler = FragmentNavigator(this)
        backHandler!!.restoreFragments(savedInstanceState)
        findViewById<BottomNavigationView>(R.id.mBottomNavMenu)!!.setOnNavigationItemSelectedListener(this)
        setupAds()
        setupSearch()
        showRatingDialog()
    }

    override fun onConnected() {
        super.onConnected()
        // Shows the banner in mLayoutAds and preloads an interstitial for the later
        // showPreloadedInterstitial calls.
        adLoader?.showAd(findViewById<RelativeLayout>(R.id.mLayoutAds), true)
        adLoader?.preloadInterstitial()
    }

    private fun showRatingDialog() {
        // This is the store page of this app's own package, used as the rating dialog's store
        // link.
        val url = String.format("https://play.google.com/store/apps/details?id=%s", packageName)
        val builder = RateAppDialog.Builder(this)
        builder.threshold(5f)
        builder.session(3)
        builder.title(getString(R.string.rating_dialog_experience))
        builder.titleTextColor(R.color.dialog_color_text)
        builder.positiveButtonText(getString(R.string.rating_dialog_maybe_later))
        builder.negativeButtonText(getString(R.string.rating_dialog_never))
        builder.backgroundColor(R.color.dialog_bg_color)
        builder.icon(ContextCompat.getDrawable(this, R.drawable.ic_review))
        builder.accentColor(R.color.dialog_color_accent)
        builder.secondaryTextColor(R.color.dialog_color_secondary_text)
        builder.formTitle(getString(R.string.rating_dialog_feedback_title))
        builder.formHint(getString(R.string.rating_dialog_suggestions))
        builder.formSubmitText(getString(R.string.rating_dialog_submit))
        builder.formCancelText(getString(R.string.rating_dialog_cancel))
        builder.feedbackTextColor(R.color.dialog_color_text)
        builder.ratingBarColor(R.color.dialog_rating_color)
        builder.playstoreUrl(url)
        // The text from the feedback form is sent by email with the subject "<contact us title> -
        // <app name>".
        builder.onRatingBarFormSubmit(object : RateAppDialog.Builder.FormSubmitListener {
            override fun onFormSubmitted(feedback: String) {
                val subject = getString(R.string.title_contact_us) + " - " + getString(R.string.app_name)
                IntentHelper.sendEmail(this@MainActivity, "feedback@mail.example", subject, feedback)
            }
        })
        builder.build().show()
    }

    private fun setupSearch() {
        searchBar = SearchBarController(this)
        searchBar?.setTextColor(ContextCompat.getColor(this, R.color.icon_action_bar_color))
        searchBar?.setQueryHint(getString(R.string.title_search))
        searchBar?.setListener(object : SearchListener {
            // Collapsing the search runs an empty search with restore = true.
            override fun onCollapsed() {
                search("", true)
            }

            override fun onQueryChange(keyword: String) {
                // Text that becomes empty while typing does not trigger a search. Only submitting
                // can send an empty keyword without restore.
                if (keyword.isNotEmpty()) search(keyword, false)
            }

            override fun onQuerySubmit(keyword: String) {
                search(keyword, false)
            }
        })
    }

    private fun setupAds() {
        AdSettings.addTestDevice("6c84fa23-add2-49c1-a2b6-85b18d864f9a")
        // The ad_types string picks the network. "admob" selects the AdMob banner, interstitial,
        // app id and test device. Any other value selects the Facebook IDs and passes appId as
        // null.
        val adType = getString(R.string.ad_types)
        val bannerId = getString(if (adType == "admob") R.string.admob_banner_id else R.string.facebook_banner)
        val interstitialId = getString(if (adType == "admob") R.string.admob_splash_interstitial_id else R.string.facebook_interstitial)
        val testDevice = if (adType == "admob") "B885477E478B0C352ABC60FFDD69CDD0" else "6c84fa23-add2-49c1-a2b6-85b18d864f9a"
        val appId = if (adType == "admob") getString(R.string.admob_app_id) else null
        adLoader = AdLoader2.factory.createAd(this, adType, bannerId, interstitialId, appId, testDevice)
    }

    private fun setupActionBar() {
        removeActionBarElevation()
        // Sets the toolbar color and shows the app logo as the icon, which setLayoutMode later
        // swaps for the up arrow in detail mode.
        setUpToolbar(ContextCompat.getColor(this, R.color.tab_background_color), false, -1)
        setTitleRes(R.string.app_name)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.setIcon(R.drawable.ic_logo_24dp)
    }

    /**
     * Builds the tabs in pager order: Premieres, Categories, For You, Featured, Series. That order
     * fixes the indices used by tabs.indexOf elsewhere. Each tab receives its FragmentConfigModel
     * under "configure_model", and every tab except Categories sets maxPage to 0.
     */
    override fun createAdapter(): TabPagerAdapter {
        var model: FragmentConfigModel.Builder
        var bundle: Bundle
        var fragment: BaseListFragment<*>

        //Estrenos
        bundle = Bundle()
        model = FragmentConfigModel.forList(1)
        model.alwaysUpdateWhenOnline = true
        model.maxPage = 0
        bundle.putParcelable("configure_model", model.build())
        // Instantiated through the fragment manager's FragmentFactory instead of by a direct
        // constructor call.
        fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, MovieFragment::class.java.name) as MovieFragment
        mFragmentTabPremieres = fragment
        fragment.setArguments(bundle)
        tabs.add(fragment)
        //Categories
        bundle = Bundle()
        model = FragmentConfigModel.forList(3)
        model.alwaysUpdateWhenOnline = true
        bundle.putParcelable("configure_model", model.build())
        fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, GenreListFragment::class.java.name) as GenreListFragment
        mFragmentTabCategories = fragment
        fragment.setArguments(bundle)
        tabs.add(fragment)
        //For you
        bundle = Bundle()
        model = FragmentConfigModel.forList(4)
        model.alwaysUpdateWhenOnline = true
        model.maxPage = 0
        bundle.putParcelable("configure_model", model.build())
        fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, MovieFragment::class.java.name) as MovieFragment
        mFragmentTabForYou = fragment
        fragment.setArguments(bundle)
        tabs.add(fragment)
        //Destacados
        bundle = Bundle()
        model = FragmentConfigModel.forList(5)
        model.alwaysUpdateWhenOnline = true
        model.maxPage = 0
        bundle.putParcelable("configure_model", model.build())
        fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, MovieFragment::class.java.name) as MovieFragment
        mFragmentTabFeatured = fragment
        fragment.setArguments(bundle)
        tabs.add(fragment)
        //Series
        bundle = Bundle()
        model = FragmentConfigModel.forList(9)
        model.alwaysUpdateWhenOnline = true
        model.maxPage = 0
        bundle.putParcelable("configure_model", model.build())
        fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, SeriesListFragment::class.java.name) as SeriesListFragment
        mFragmentTabSeries = fragment
        fragment.setArguments(bundle)
        tabs.add(fragment)

        // The adapter shares the base class's tabs list and binds it to the mViewPager view.
        return TabPagerAdapter(supportFragmentManager, tabs, findViewById<YPYViewPager>(R.id.mViewPager))
    }

    //Category
    fun openGenre(model: GenreModel) {
        showAdIfDue(++genreOpenCount, 4) { openCategoryInner(model) }
    }

    // Shows an interstitial every `interval` openings when online, then runs the callback
    fun showAdIfDue(openCount: Int, interval: Int, callback: (() -> Unit)?) {
        // With interval 4, a count of 8 gives 8 % 4 == 0, so the callback is handed to the ad
        // loader to run after the interstitial. A count of 5 runs the callback immediately. When
        // offline, or when the interval is 0 or less, the callback always runs immediately, and
        // the interval > 0 check prevents a modulo by zero.
        if (NetworkUtils.isOnline(this) && interval > 0 && openCount % interval == 0) adLoader?.showPreloadedInterstitial(callback)
        else callback?.invoke()
    }

    private fun openCategoryInner(genreModel: GenreModel) {
        // Genre, series and season screens show the favorite and search items, which matches the
        // rules updateMenuVisibility applies when going back to these tags.
        menu?.findItem(R.id.action_favorite)?.setVisible(true)
        menu?.findItem(R.id.action_search)?.setVisible(true)
        openEntityFragment(genreModel, 6, "TAG_FRAGMENT_DETAIL_CATEGORY", MovieFragment::class.java.name)
    }

    //Series
    fun openSeries(model: SeriesModel) {
        showAdIfDue(++seriesOpenCount, 4) { openSeriesInner(model) }
    }

    private fun openSeriesInner(seriesModel: SeriesModel) {
        menu?.findItem(R.id.action_favorite)?.setVisible(true)
        menu?.findItem(R.id.action_search)?.setVisible(true)
        openEntityFragment(seriesModel, 10, "TAG_FRAGMENT_LIST_SEASONS", SeasonListFragment::class.java.name)
    }

    //Season
    fun openSeason(model: SeasonModel) {
        showAdIfDue(++seasonOpenCount, 4) { openSeasonInner(model) }
    }

    private fun openSeasonInner(seasonModel: SeasonModel) {
        menu?.findItem(R.id.action_favorite)?.setVisible(true)
        menu?.findItem(R.id.action_search)?.setVisible(true)
        openEntityFragment(seasonModel, 11, "TAG_FRAGMENT_LIST_EPISODES", SeasonEpisodesFragment::class.java.name)
    }

    //Movie
    fun openMovie(model: MovieModel) {
        showAdIfDue(++movieOpenCount, 4) { openMovieInner(model) }
    }

    private fun openMovieInner(movieModel: MovieModel) {
        // A movie detail shows share and hides search and favorite, the same as
        // updateMenuVisibility does for TAG_FRAGMENT_DETAIL_MOVIE.
        menu?.findItem(R.id.action_share)?.setVisible(true)
        menu?.findItem(R.id.action_search)?.setVisible(false)
        menu?.findItem(R.id.action_favorite)?.setVisible(false)
        openEntityFragment(movieModel, 8, "TAG_FRAGMENT_DETAIL_MOVIE", MovieDetailFragment::class.java.name)
    }

    /**
     * Switches to detail mode and pushes className under tag into mLayoutContainer. The fragment
     * receives the entity under "model" and a config whose tag is the navigator's current tag,
     * which is the screen being left. The cast to Parcelable throws ClassCastException if the
     * entity does not implement it.
     */
    private fun openEntityFragment(entity: BaseEntity, dataType: Int, tag: String, className: String) {
        // The title falls back to the app name and the screen name falls back to "" when the
        // entity has no name.
        setActionBarTitle(entity.name ?: getString(R.string.app_name))
        setLayoutMode(true)

        val currentTag = backHandler?.currentTag
        val bundle = Bundle()
        bundle.putParcelable("model", entity as Parcelable)
        val model = FragmentConfigModel.forEntity(dataType)
        model.withScreenName(entity.getName() ?: "")
        model.maxPage = 0
        model.withTag(currentTag)
        bundle.putParcelable("configure_model", model.build())
        backHandler?.goToFragment(tag, R.id.mLayoutContainer, className, 0, currentTag, bundle)
    }

    private fun openMovieWithLink(movieModel: MovieModel, language: String) {
        // A null link for the language only shows an error toast. A link that needs decrypting
        // waits for the linkResult observer, and any other link plays immediately.
        currentLink = movieModel.getLinkModel(language)
        movieTitle = movieModel.name ?: ""
        if (currentLink != null) {
            if (currentLink!!.isNeedDecrypt) {
                // movieId is set only on the decrypt path, so it is the only path that can update
                // the view count.
                movieId = if (movieModel.isEpisode) 0L else movieModel.id
                openMovieViewModel.decrypt(currentLink!!)
            } else {
                launchPlayer()
            }
        } else {
            showToast(R.string.info_link_error)
        }
    }

    private fun launchPlayer() {
        // When online, the interstitial is shown first and playLink runs as its callback. When
        // offline, playback starts directly.
        if (NetworkUtils.isOnline(this)) adLoader?.showPreloadedInterstitial { playLink(currentLink) }
        else playLink(currentLink)
    }

    /**
     * The play URL is preferred and the download URL is the fallback. For example, a play URL of
     * "" and a download URL of "x" opens "x" and also sends "x" as link_download. If both are
     * empty, the method shows a toast instead.
     */
    private fun playLink(movieLinkModel: MovieLinkModel?) {
        val linkPlay = movieLinkModel?.linkPlay ?: ""
        val linkDownload = movieLinkModel?.linkDownload ?: ""
        if (linkPlay.isEmpty() && linkDownload.isEmpty()) {
            showToast(R.string.info_link_error)
        } else {
            var finalLinkPlay = linkPlay
            if (finalLinkPlay.isEmpty()) finalLinkPlay = linkDownload
            Logger.error("DCM", "============>finalLinkPlay=$finalLinkPlay")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage("com.flix.mediaplayer")
            intent.putExtra("title", movieTitle)
            intent.setDataAndType(Uri.parse(finalLinkPlay), "video/*")
            if (linkDownload.isNotEmpty()) intent.putExtra("link_download", linkDownload)
            startActivity(intent)
        }
    }

    /**
     * Pushed like an entity screen but without a "model" extra. It hides the favorite and search
     * items, so neither is offered on the favorites list.
     */
    private fun openFavorites() {
        setTitleRes(R.string.title_favorite)
        setLayoutMode(true)
        val currentTag = backHandler?.currentTag
        val bundle = Bundle()
        val model = FragmentConfigModel.forFavorites(7)
        model.withScreenName(getString(R.string.title_favorite))
        model.withTag(currentTag)
        bundle.putParcelable("configure_model", model.build())
        menu?.findItem(R.id.action_favorite)?.setVisible(false)
        menu?.findItem(R.id.action_search)?.setVisible(false)
        backHandler?.goToFragment("TAG_FRAGMENT_FAVORITE", R.id.mLayoutContainer, MovieFragment::class.java.name, 0, currentTag, bundle)
    }

    /**
     * Called only from handleBackPress. It returns false when the navigator had nothing to pop,
     * which reports the press as unhandled. For example, popping a movie detail over a category
     * list leaves TAG_FRAGMENT_DETAIL_CATEGORY on top, so favorite turns on, share turns off and
     * search turns on.
     */
    private fun updateMenuVisibility(): Boolean {
        if (backHandler?.goBack() == true) {
            if (backHandler!!.fragmentCount > 0) {
                val currentTag = backHandler?.currentTag
                menu?.findItem(R.id.action_favorite)?.setVisible(currentTag != null && currentTag != "TAG_FRAGMENT_FAVORITE")
                // Share only on a movie detail; search on the lists other than favorites.
                val isMovieDetail = currentTag == "TAG_FRAGMENT_DETAIL_MOVIE"
                menu?.findItem(R.id.action_share)?.setVisible(isMovieDetail)
                menu?.findItem(R.id.action_search)?.setVisible(!isMovieDetail && currentTag != "TAG_FRAGMENT_FAVORITE")
                return true
            }
            // When the stack is empty the screen is back on the tabs. Favorite is shown, share is
            // hidden, search is hidden only on the Categories tab, and the layout leaves detail
            // mode.
            menu?.findItem(R.id.action_favorite)?.setVisible(true)
            menu?.findItem(R.id.action_share)?.setVisible(false)
            val mViewPager = findViewById<ViewPager?>(R.id.mViewPager)
            val isVisible = mViewPager == null || mViewPager.getCurrentItem() != tabs.indexOf(mFragmentTabCategories)
            menu?.findItem(R.id.action_search)?.setVisible(isVisible)
            setLayoutMode(false)
            return true
        }
        return false
    }

    /**
     * Detail mode shows the container, hides the bottom bar and pager, and turns the logo into an
     * up button. List mode reverses this and resets the title. Each view cast assumes the layout
     * has that view with that type.
     */
    private fun setLayoutMode(detailMode: Boolean) {
        (findViewById<View?>(R.id.mLayoutContainer) as FrameLayout).setVisibility(if (detailMode) View.VISIBLE else View.GONE)
        (findViewById<View?>(R.id.mBottomNavMenu) as BottomNavigationView).setVisibility(if (detailMode) View.GONE else View.VISIBLE)
        (findViewById<View?>(R.id.mViewPager) as ViewPager).setVisibility(if (detailMode) View.GONE else View.VISIBLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(detailMode)
        supportActionBar?.setHomeButtonEnabled(detailMode)
        supportActionBar?.setDisplayUseLogoEnabled(!detailMode)
        (findViewById<View?>(R.id.mAppBar) as AppBarLayout).setExpanded(true)
        if (detailMode) {
            supportActionBar?.setHomeAsUpIndicator(this.getHomeIcon())
            supportActionBar?.setIcon(null)
        } else {
            supportActionBar?.setIcon(R.drawable.ic_logo_24dp)
            setTitleRes(R.string.title_home_screen)
        }
    }

    override fun onTabSelected(index: Int) {
        // The search bar is collapsed and the app bar expanded on every tab switch.
        if (searchBar != null) searchBar!!.collapse()
        (findViewById<View?>(R.id.mAppBar) as AppBarLayout).setExpanded(true)
        // previousIndex holds the tab being left; it is set just before this call.
        if (previousIndex >= 0) tabs[previousIndex].clearKeyword()
    }

    override fun handleBackPress(): Boolean {
        // A fragment that blocks back consumes the press first. Otherwise the navigator pop in
        // updateMenuVisibility decides.
        val handled = backHandler != null && backHandler!!.hasBackBlockingFragment()
        return handled || updateMenuVisibility()
    }

    override fun onExitConfirmed() {
        super.onExitConfirmed()
        // The cache is cleared only after the superclass has handled the confirmed exit.
        cacheManager.clear()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Search is hidden only for the Categories tab. An unknown item id returns true without
        // moving the pager.
        menu?.findItem(R.id.action_search)?.setVisible(item.getItemId() != R.id.action_categories)
        val fragment: BaseListFragment<*>
        val itemId = item.getItemId()
        if (itemId == R.id.action_series) fragment = mFragmentTabSeries
        else if (itemId == R.id.action_categories) fragment = mFragmentTabCategories
        else if (itemId == R.id.action_home) fragment = mFragmentTabPremieres
        else if (itemId == R.id.action_for_you) fragment = mFragmentTabForYou
        else if (itemId == R.id.action_featured) fragment = mFragmentTabFeatured
        else return true

        // The pager index comes from the tab's position in tabs, so it follows the order set in
        // createAdapter.
        findViewById<ViewPager>(R.id.mViewPager)!!.setCurrentItem(tabs.indexOf(fragment))
        return true
    }

    /**
     * Pushes a favorite change to the three movie tabs and to every MovieFragment on the navigator
     * stack, such as favorites or a category list. Exceptions are printed and swallowed, including
     * access to a tab that is not yet initialized.
     */
    fun notifyTabs(model: MovieModel) {
        try {
            mFragmentTabPremieres.updateFavorite(model)
            mFragmentTabForYou.updateFavorite(model)
            mFragmentTabFeatured.updateFavorite(model)
            val fragments = backHandler?.fragments
            if (fragments != null && fragments.size > 0) {
                for (fragment in fragments) {
                    if (fragment is MovieFragment) {
                        fragment.updateFavorite(model)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The keyword goes to the navigator's top fragment when that is a BaseFragment, and otherwise
     * to the pager tab currently shown.
     */
    fun search(keyword: String, restore: Boolean) {
        val fragment = backHandler?.currentFragment
        if (fragment is BaseFragment) {
            fragment.search(keyword, restore)
        } else {
            val position = findViewById<ViewPager?>(R.id.mViewPager)?.getCurrentItem()
            if (position != null && position >= 0) tabs[position].search(keyword, restore)
        }
    }

    fun chooseLanguage(model: MovieModel) {
        // Episodes skip the language picker and always use the code "la".
        if (model.isEpisode) {
            showPlayerDialog(model, "la")
        } else {
            val values = mutableListOf<String>()
            val keys = mutableListOf<String>()
            val languages = resources.getStringArray(R.array.arrays_lans)
            val codeLanguages = resources.getStringArray(R.array.arrays_lan_code)
            val count = if ((model.movieLinks != null)) model.movieLinks!!.size else 0
            // No picker appears when the movie has no links or the label array is empty.
            if (Math.min(count, languages.size) > 0) {
                for (link in model.movieLinks!!) {
                    if (link.isLinkPlayOk || link.isLinkDownloadOk) {
                        for (i in codeLanguages.indices) {
                            // Each link code is matched against arrays_lan_code, and the label is
                            // taken from arrays_lans at the same index. Only links that can play
                            // or download count, and each language appears once. For example, two
                            // working "es" links produce one entry. keys stays parallel to values,
                            // so which indexes keys directly.
                            if (link.lan == codeLanguages[i] && !keys.contains(codeLanguages[i])) {
                                values.add(languages[i])
                                keys.add(codeLanguages[i])
                                break
                            }
                        }
                    }
                }

                val builder = dialogManager.buildDialog(R.string.title_select_language, R.string.title_cancel)
                builder.listItemsSingleChoice(items = values, waitForPositiveButton = false) { dialog, which, _ ->
                    dialog.dismiss()
                    showPlayerDialog(model, keys[which])
                }
                builder.show()
            }
        }
    }

    private fun showPlayerDialog(movieModel: MovieModel, language: String) {
        val msg = getString(R.string.info_intro_player)
        dialogManager.showMessageDialog(null, R.string.title_select_player, R.string.title_play, R.string.title_back, msg,
                {
                    // The positive button plays only if the external player is installed.
                    // Otherwise it shows a toast and opens that player's store page.
                    val isInstalled = NetworkUtils.isAppInstalled(this, "com.flix.mediaplayer")
                    if (isInstalled) {
                        openMovieWithLink(movieModel, language)
                    } else {
                        showToast(R.string.info_install_app_player)
                        val playUrl = String.format("https://play.google.com/store/apps/details?id=%s", "com.flix.mediaplayer")
                        IntentHelper.openUrl(this, playUrl)
                    }
                }
        )
    }

    fun shareMovie(model: MovieModel) {
        // A null share string becomes "", so nothing is shared.
        var movieUrl = model.getShareStr()
        if (movieUrl == null) movieUrl = ""
        if (!TextUtils.isEmpty(movieUrl)) shareText(movieUrl)
    }

    private fun shareText(movieUrl: String) {
        if (!TextUtils.isEmpty(movieUrl)) {
            val shareStr = getString(R.string.info_content_share)
            val appName = getString(R.string.app_name)
            val playUrl = String.format("https://play.google.com/store/apps/details?id=%s", packageName)
            // The shared text is the movie URL, a newline, and info_content_share formatted with
            // the app name and this app's store page.
            val msg = String.format(shareStr, appName, playUrl)
            IntentHelper.shareText(this, movieUrl + "\n" + msg)
        }
    }
}
