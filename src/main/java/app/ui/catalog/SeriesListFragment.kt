/*
 * Shows series in a two-column poster grid from SeriesViewModel2, with native ad placeholders
 * inserted into each loaded page. setUpViews binds the page callback, and setUpData lays out the
 * grid and computes the poster width. createAdapter hands that width to SeriesAdapter and opens
 * the tapped series through the activity.
 */
package app.ui.catalog

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.adapter.SeriesAdapter
import app.ui.list.AdInsertingListFragment
import app.viewmodel.SeriesViewModel2
import com.pelravo.co.movil.R
import com.weldetra.data.model.SeriesModel
import app.databinding.ViewIds
import com.pelravo.co.movil.weldetra.view.YPYRecyclerView
import ui.adapter.DataBindingAdapter
import ui.adapter.ItemListener
import app.livedata.OnPageLoadedListener

class SeriesListFragment : AdInsertingListFragment<SeriesModel>() {
    private var posterWidth = 0

    override fun getEmptyTitleRes() = R.string.title_no_series

    override fun setUpViews() {
        viewModel = ViewModelProvider(this, mainActivity.viewModelFactory).get(SeriesViewModel2::class.java)
        (viewModel as SeriesViewModel2).bindListener(object : OnPageLoadedListener<SeriesModel> {
            override fun onPageLoaded(items: ArrayList<SeriesModel>?, page: Int, hasNext: Boolean, isLoadMore: Boolean) {
                // Each page goes straight to insertAdModels with its isLoadMore flag; page and
                // hasNext are ignored.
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
        mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setupGridLayout(2, divider)
        mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setPadding(smallMargin, margin, smallMargin, margin)
        // Screen width minus four dialog margins, halved and truncated: for 1080px and a 24px
        // margin, (1080 - 96) / 2 = 492px.
        posterWidth = ((mainActivity.screenWidth.toFloat() - margin.toFloat() - margin.toFloat() * 3) / 2).toInt()
    }

    override fun createAdapter(items: ArrayList<SeriesModel>): DataBindingAdapter<SeriesModel> {
        // posterWidth is still 0 here if setUpData has not run yet.
        val adapter = SeriesAdapter(mainActivity, items, posterWidth)
        adapter.setItemListener(object : ItemListener<SeriesModel> {
            override fun onResult(model: SeriesModel) {
                mainActivity.openSeries(model)
            }
        })
        return adapter
    }

    override fun createAdModel(position: Int): SeriesModel {
        // Ad slots are SeriesModel items built from their position and marked isNativeAds.
        val model = SeriesModel(position)
        model.isNativeAds = true
        return model
    }
}
