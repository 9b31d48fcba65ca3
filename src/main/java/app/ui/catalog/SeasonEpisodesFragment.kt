/*
 * Shows a paged list of one season's episodes below a header built from that season. The season is
 * restored from saved state under "model". setUpViews gets an EpisodeViewModel and sets its season
 * id. setUpData resets paging, pads the list and builds the header that createAdapter hands to
 * EpisodeAdapter. A tapped episode is turned into a movie carrying the season's description and
 * image and is opened through the activity.
 */
package app.ui.catalog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.pelravo.co.movil.R
import com.pelravo.co.movil.weldetra.view.YPYRecyclerView
import com.weldetra.data.model.EpisodeModel
import com.weldetra.data.model.SeasonModel
import app.databinding.ViewIds
import ui.adapter.DataBindingAdapter
import app.ui.adapter.EpisodeAdapter
import ui.adapter.ItemListener
import app.ui.list.BaseListFragment
import app.util.ImageLoader
import app.util.TextFormatUtils
import app.viewmodel.EpisodeViewModel
import app.viewmodel.EpisodePageModelInput
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Lists the episodes of a season under a header.
 */
class SeasonEpisodesFragment : BaseListFragment<EpisodeModel>() {

    // Main fields
    private var season: SeasonModel? = null
    /**
     * A single blur transform is reused for every header background load.
     */
    private val imageTransform = BlurTransformation()

    // MARK: - Lifecycle

    override fun setUpViews() {
        // Create the view model
        viewModel = ViewModelProvider(this, mainActivity.viewModelFactory)
            .get(EpisodeViewModel::class.java)

        // Cast and set params
        val pageModel = viewModel.getPageParams() as EpisodePageModelInput
        // With no season the id falls back to 0.
        pageModel.setSeasonId(season?.id ?: 0L)
    }

    override fun setUpData() {
        // Add padding to list
        val padding = mainActivity.resources.getDimensionPixelOffset(R.dimen.dialog_margin)
        // The !! throws if the layout has no view with this id.
        val recyclerView = requireView().findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!
        recyclerView.resetPaging()
        // Only bottom padding is added, equal to the dialog margin dimension.
        recyclerView.setPadding(0, 0, 0, padding)

        // Bind header
        bindHeader()
    }

    /**
     * Bind the list header
     */
    fun bindHeader() {
        // Inflate the header
        mHeader = LayoutInflater.from(mainActivity).inflate(
            R.layout.item_header_detail_seasons,
            requireView().findViewById<YPYRecyclerView>(ViewIds.mRecyclerView),
            false
        )

        // Title
        val tvTitleHeader = mHeader!!.findViewById<AppCompatTextView>(ViewIds.mTvTitleHeader)!!
        // Falls back to the app name when there is no season or it has no name.
        val title = season?.name ?: mainActivity.getString(R.string.app_name)
        tvTitleHeader.text = title

        // Image/Artwork
        val artWork = season?.artWork ?: ""
        // Missing or empty artwork skips both image loads, so the header keeps the layout's own
        // images.
        if (!TextUtils.isEmpty(artWork)) {
            // Load background image
            val imgSeasonBg = mHeader!!.findViewById<AppCompatImageView>(ViewIds.mImgSeasonBg)!!
            // The same artwork is loaded twice: blurred as the background with a transparent
            // placeholder, and plain as the main image with the splash logo placeholder.
            ImageLoader.loadImage(mainActivity, imgSeasonBg, artWork, imageTransform, placeholderRes =   R.drawable.background_transparent)

            // Load main image
            val imgSeason = mHeader!!.findViewById<AppCompatImageView>(ViewIds.mImgSeason)!!
            ImageLoader.loadImage(mainActivity, imgSeason, artWork,  placeholderRes =   R.drawable.logo_splash)
        }

        // Sub info
        val tvInfoHeader = mHeader!!.findViewById<AppCompatTextView>(ViewIds.mTvSubInfoHeader)!!
        // Passes the episode count, or 0 without a season, together with both the singular and
        // plural format resources.
        tvInfoHeader.text = TextFormatUtils.formatPluralText(
            mainActivity, season?.numEpisode ?: 0L,
            R.string.format_episode, R.string.format_episodes
        )
    }

    /**
     * Create the episode adapter
     */
    override fun createAdapter(list: ArrayList<EpisodeModel>): DataBindingAdapter<EpisodeModel> {
        // The header view is handed to the adapter so it can be shown above the episodes.
        val adapter: DataBindingAdapter<EpisodeModel> = EpisodeAdapter(mainActivity, list, mHeader)
        adapter.itemListener = object : ItemListener<EpisodeModel> {
            override fun onResult(model: EpisodeModel) {
                // Convert episode to movie and open
                val movie = model.convertToMovieModel(season)
                // Description and image are overwritten with the season's values, or set to empty
                // strings when there is no season, before the movie is opened.
                movie.des = season?.des ?: ""
                movie.img = season?.img ?: ""
                mainActivity.openMovie(movie)
            }
        }
        return adapter
    }

    // MARK: - State Management

    override fun restoreConfig(savedInstance: Bundle) {
        super.restoreConfig(savedInstance)
        // Reads the same key that onSaveInstanceState writes.
        season = savedInstance.getParcelable<SeasonModel>("model")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null season is not saved, so a later restore yields null and the season id falls back
        // to 0.
        season?.let {
            outState.putParcelable("model", it)
        }
    }

    // MARK: - Override Hooks

    override fun getEmptyTitleRes(): Int {
        // Text resource the base list uses when there are no episodes to show.
        return R.string.title_no_episodes
    }
}
