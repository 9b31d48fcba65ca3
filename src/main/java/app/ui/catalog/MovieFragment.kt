/*
 * Shows a two-column grid of movies whose view model is chosen by the configured list type, with
 * native ad placeholder items mixed into each loaded page. setUpViews picks the view model and
 * hooks its page callback, which refreshes favorite flags on each page and then hands it to
 * insertAdModels. setUpData lays out the grid, computes the poster width and, for list type 4
 * only, builds a welcome header. createAdapter passes that width and header to MovieAdapter and
 * sends taps to the activity and favorite toggles to the view model. The genre is saved and
 * restored under the "model" key, and for type 6 it becomes the page input's genre id.
 */
package app.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.domain.movie.FavoriteListener
import app.ui.adapter.MovieAdapter
import app.ui.list.AdInsertingListFragment
import app.viewmodel.BaseMovieViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.ChannelViewModel
import app.viewmodel.FavoriteMovieViewModel
import app.viewmodel.GenresViewModel
import app.viewmodel.MoviePageInput
import app.viewmodel.MovieViewModel
import com.pelravo.co.movil.R
import com.weldetra.data.model.GenreModel
import com.weldetra.data.model.MovieModel
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds
import com.pelravo.co.movil.weldetra.view.YPYRecyclerView
import ui.adapter.DataBindingAdapter
import ui.adapter.ItemListener
import app.livedata.OnPageLoadedListener

class MovieFragment : AdInsertingListFragment<MovieModel>() {
    /**
     * Restored in restoreConfig and written in onSaveInstanceState; only list type 6 reads it, as
     * the page input's genre id.
     */
    private var genre: GenreModel? = null
    /**
     * Stays 0 until setUpData computes it, so an adapter built before setUpData receives a zero
     * poster width.
     */
    private var posterWidth = 0

    override fun getEmptyTitleRes() = R.string.title_no_film

    override fun setUpViews() {
        // Each list type uses its own view model; other types leave it unset
        when (config!!.type) {
            1 -> viewModel =
                ViewModelProvider(this, mainActivity.viewModelFactory).get(GenresViewModel::class.java)
            4 -> viewModel =
                ViewModelProvider(this, mainActivity.viewModelFactory).get(ChannelViewModel::class.java)
            5 -> viewModel = ViewModelProvider(this, mainActivity.viewModelFactory).get(CategoryViewModel::class.java)
            6 -> {
                viewModel = ViewModelProvider(this, mainActivity.viewModelFactory).get(FavoriteMovieViewModel::class.java)
                // The cast assumes FavoriteMovieViewModel's pageParams is a MoviePageInput; any other
                // type throws ClassCastException here.
                val pageInput = viewModel.pageParams as MoviePageInput
                // A missing genre maps to id 0; this runs inside setUpViews, so the genre only
                // applies if restoreConfig has already set it.
                pageInput.genreId = genre?.id ?: 0
            }
            7 -> viewModel = ViewModelProvider(this, mainActivity.viewModelFactory).get(MovieViewModel::class.java)
        }
        (viewModel as BaseMovieViewModel).movieLiveData.observe(this, Observer {
            // Every value movieLiveData emits is forwarded to the activity's tabs while this
            // fragment's lifecycle is active.
            mainActivity.notifyTabs(it)
        })
        (viewModel as BaseMovieViewModel).bindListener(object : OnPageLoadedListener<MovieModel> {
            // Runs for each loaded page: favorite flags are refreshed on the page before
            // insertAdModels receives it, and page and hasNext are not used here.
            override fun onPageLoaded(items: ArrayList<MovieModel>?, page: Int, hasNext: Boolean, isLoadMore: Boolean) {
                (viewModel as BaseMovieViewModel).refreshFavorites(items)
                insertAdModels(items, isLoadMore)
            }
        })
    }

    override fun setUpData() {
        val margin = mainActivity.resources.getDimensionPixelOffset(R.dimen.dialog_margin)
        val smallMargin = mainActivity.resources.getDimensionPixelOffset(R.dimen.small_margin)
        val divider = ContextCompat.getDrawable(
            mainActivity,
            R.drawable.alpha_divider_small_verti
        )
        // Two columns, matching the halving in the poster width computed below.
        mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setupGridLayout(2, divider)
        mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setPadding(smallMargin, margin, smallMargin, margin)
        // Screen width minus four dialog margins, split between two columns and truncated: for a
        // 1080px screen and a 24px margin, (1080 - 24 - 72) / 2 = 492px.
        posterWidth = ((mainActivity.screenWidth.toFloat() - margin.toFloat() - margin.toFloat() * 3) / 2).toInt()
        // Only list type 4 inflates the welcome header here.
        if (config!!.type == 4) {
            addHeader()
        }
    }

    private fun addHeader() {
        // Inflated with the recycler view as parent for its layout params but not attached;
        // MovieAdapter receives it later in createAdapter.
        mHeader = LayoutInflater.from(mainActivity).inflate(
            R.layout.item_header_for_you,
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!, false
        )
        val appName = mainActivity.getString(R.string.app_name)
        // Both header texts put the app name into a format string's placeholder.
        val welcome = String.format(mainActivity.getString(R.string.format_welcome_app), appName)
        mHeader!!.findViewById<AppCompatTextView>(ViewIds.mTvWelcome)!!.text = welcome
        var seeInfo = mainActivity.getString(R.string.format_see_film)
        seeInfo = String.format(seeInfo, appName)
        mHeader!!.findViewById<AppCompatTextView>(ViewIds.mTvInfoWelcome)!!.text = seeInfo
    }

    override fun createAdapter(items: ArrayList<MovieModel>): DataBindingAdapter<MovieModel> {
        // The header passed here is the one addHeader built for list type 4.
        val adapter = MovieAdapter(mainActivity, items, posterWidth, mHeader)
        adapter.setItemListener(object : ItemListener<MovieModel> {
            override fun onResult(model: MovieModel) {
                mainActivity.openMovie(model)
            }
        })
        adapter.listener = object : FavoriteListener {
            // A row's favorite toggle goes straight to the view model's setFavorite with the new
            // state.
            override fun onFavoriteChanged(model: MovieModel, favorite: Boolean) {
                (viewModel as BaseMovieViewModel).setFavorite(model, favorite)
            }
        }
        return adapter
    }

    override fun restoreConfig(bundle: Bundle) {
        super.restoreConfig(bundle)
        // Reads the key onSaveInstanceState writes; if it is absent, genre is left null.
        genre = bundle.getParcelable("model")
    }

    /**
     * Brings one movie's favorite state into the shown list; does nothing until an adapter exists.
     */
    fun updateFavorite(model: MovieModel) {
        try {
            if (adapter != null) {
                // The favorites list drops the item instead of updating it in place
                if (config!!.type == 7) {
                    // Removal depends on MovieModel equality to find the item; if nothing matches,
                    // the list is unchanged but the adapter is still refreshed.
                    items!!.remove(model)
                    refreshAdapter()
                } else {
                    // The returned index locates the item with this id; a negative value means it
                    // is not in the list, so no row is redrawn.
                    val position = (viewModel as BaseMovieViewModel).updateFavoriteInList(items, model.id, model.isFavorite)
                    if (position >= 0) {
                        notifyItemChanged(position)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in the block, such as a null items list or a failed view model cast, is
            // logged instead of thrown.
            e.printStackTrace()
        }

    }

    override fun createAdModel(position: Int): MovieModel {
        // Ad placeholders are plain MovieModels built from their slot position and marked with
        // isNativeAds.
        val model = MovieModel(position)
        model.isNativeAds = true
        return model
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null genre is not written, so a restore leaves it null and list type 6 falls back to
        // genre id 0.
        if (genre != null) {
            outState.putParcelable("model", genre)
        }
    }
}
