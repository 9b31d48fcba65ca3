/*
 * Binds series into poster rows and mixes in native ad cells through NativeAdAdapter, sizing each
 * PosterScrollViewHolder from posterWidth. bindItem caches a formatted date on the model the first
 * time it has createdAt but no strDate. It then hands the model and itemListener to the binding.
 * Ads use the same grid layout and string label as the movie list.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ui.adapter.BindingViewHolder
import app.util.DateFormatter
import app.databinding.layouts.SeriesItemBinding
import com.pelravo.co.movil.R
import com.weldetra.data.model.SeriesModel
import java.util.ArrayList

/**
 * Series list with native ads; posterWidth is the poster width in pixels, and view defaults to null.
 */
class SeriesAdapter(context: Context, list: ArrayList<SeriesModel>
                    , private val posterWidth: Int, view: View? = null)
    : NativeAdAdapter<SeriesModel>(context, list, view) {

    override fun getLayoutResId(position: Int) = R.layout.item_series

    override fun createItemHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding)
            = PosterScrollViewHolder(dataBinding, posterWidth)

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        val model = items!![position]

        if (model.createdAt != null
                && (model.strDate == null || model.strDate!!.isEmpty())) {
            model.strDate = DateFormatter.format(model.createdAt!!, "dd MMMM")
        }

        (holder.binding as SeriesItemBinding).series = items!![position]
        (holder.binding as SeriesItemBinding).presenter = itemListener
    }

    /**
     * bindNativeAd passes this layout and label to AdLoader when a series ad row is first loaded.
     */
    override fun getNativeAdLayout() = R.layout.grid_native_ad_fb_layout
    override fun getNativeAdLabel(): String = context.getString(R.string.facebook_native)

}
