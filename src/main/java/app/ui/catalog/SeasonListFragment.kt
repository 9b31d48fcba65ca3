/*
 * Shows one series' seasons as a list under a header that describes the series, loaded through
 * SeasonFactoryViewModel. The series is saved and restored under the "model" key. setUpViews
 * copies the series id into the page input, setUpData resets paging and builds the header, and
 * createAdapter hands that header to SeasonAdapter. Tapping a season copies the series' image,
 * description and name onto it before the activity opens it.
 */
package app.ui.catalog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.adapter.SeasonAdapter
import app.ui.list.BaseListFragment
import app.viewmodel.SeasonFactoryViewModel
import app.viewmodel.SeasonPageModelInput
import app.util.TextFormatUtils
import com.pelravo.co.movil.R
import com.weldetra.data.model.SeasonModel
import com.weldetra.data.model.SeriesModel
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds
import com.pelravo.co.movil.weldetra.view.YPYRecyclerView
import jp.wasabeef.glide.transformations.BlurTransformation
import ui.adapter.DataBindingAdapter
import ui.adapter.ItemListener
import app.util.ImageLoader

class SeasonListFragment : BaseListFragment<SeasonModel>() {

    override fun getEmptyTitleRes() = R.string.title_no_seasons

    private var series: SeriesModel? = null
    /**
     * One blur transformation, shared by each header background load.
     */
    private val imageTransform = BlurTransformation()

    override fun setUpViews() {
        viewModel = ViewModelProvider(this, mainActivity.viewModelFactory).get(SeasonFactoryViewModel::class.java)
        // A missing series gives seriesId 0; the id is read when setUpViews runs, so the series
        // must already be restored by then.
        val pageInput = viewModel.pageParams as SeasonPageModelInput
        pageInput.seriesId = series?.id ?: 0
    }

    override fun setUpData() {
        val margin = mainActivity.resources.getDimensionPixelOffset(R.dimen.dialog_margin)
        // Paging state is cleared each time setUpData runs, before the header is rebuilt.
        mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.resetPaging()
        mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setPadding(0, 0, 0, margin)
        addHeader()
    }

    private fun addHeader() {
        mHeader = LayoutInflater.from(mainActivity).inflate(
            R.layout.item_header_detail_series,
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!, false
        )
        // Each header field has a fallback when series is null: the app name as title, no images,
        // zero seasons and an empty description.
        mHeader!!.findViewById<AppCompatTextView>(ViewIds.mTvTitleHeader)!!.text = series?.name ?: mainActivity.getString(R.string.app_name)
        val artWork = series?.artWork ?: ""
        // The same artwork feeds both images: a blurred background and a sharp foreground with the
        // splash logo as placeholder; empty artwork loads neither.
        if (!TextUtils.isEmpty(artWork)) {
            ImageLoader.loadImage(
                mainActivity,
                mHeader!!.findViewById<AppCompatImageView>(ViewIds.mImgSeriesBg)!!,
                artWork,
                imageTransform,
                placeholderRes = R.drawable.background_transparent
            )
            ImageLoader.loadImage(
                mainActivity,
                mHeader!!.findViewById<AppCompatImageView>(ViewIds.mImgSeries)!!,
                artWork,
                placeholderRes = R.drawable.logo_splash
            )
        }
        // formatPluralText picks the singular or plural season format from the count.
        mHeader!!.findViewById<AppCompatTextView>(ViewIds.mTvSubInfoHeader)!!.text = TextFormatUtils.formatPluralText(
            mainActivity, series?.numSeason
                ?: 0, R.string.format_season, R.string.format_seasons
        )
        val content = series?.des ?: ""
        // The description is HTML; it is rendered, then flattened to a plain string and trimmed,
        // so any styling is dropped.
        mHeader!!.findViewById<AppCompatTextView>(ViewIds.mTvHeaderDes)!!.text = TextFormatUtils.fromHtml(content)
            .toString().trim()
    }

    override fun createAdapter(items: ArrayList<SeasonModel>): DataBindingAdapter<SeasonModel> {
        val adapter = SeasonAdapter(mainActivity, items, mHeader)
        adapter.setItemListener(object : ItemListener<SeasonModel> {
            override fun onResult(model: SeasonModel) {
                // The season's own img, des and series fields are overwritten from the series
                // before it opens; with no series they become empty strings.
                model.img = series?.img ?: ""
                model.des = series?.des ?: ""
                model.series = series?.name ?: ""
                mainActivity.openSeason(model)
            }
        })
        return adapter
    }

    override fun restoreConfig(bundle: Bundle) {
        super.restoreConfig(bundle)
        // Reads the key onSaveInstanceState writes.
        series = bundle.getParcelable("model")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null series is written, so restoring after a missing series leaves it null
        // again.
        if (series != null) {
            outState.putParcelable("model", series)
        }
    }
}
