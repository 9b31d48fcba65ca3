/*
 * Adds a native ad view type to the data binding adapter. Rows whose model has isNativeAds set are
 * created as AdViewHolder from item_native_ads and filled by bindNativeAd, and all other rows go
 * through the base adapter. Subclasses choose the ad layout and label. The ad and its view are
 * cached on the model, so loading runs only while model.nativeAd is null, and the view moves
 * between recycled holders.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.DataBindingAdapter
import app.ads.core.AdLoader
import com.pelravo.co.movil.R
import com.weldetra.data.model.BaseNativeModel
import java.util.ArrayList

abstract class NativeAdAdapter<T : BaseNativeModel>(context: Context, list: ArrayList<T>, view: View?)
    : DataBindingAdapter<T>(context, list, view) {

    @LayoutRes
    abstract fun getNativeAdLayout(): Int
    abstract fun getNativeAdLabel(): String

    fun bindNativeAd(model: T, holder: AdViewHolder) {
        // Clears any ad that a recycled holder showed before.
        holder.adLayout.removeAllViews()
        if (model.nativeAd == null) model.nativeAd = AdLoader.loadNativeAd(context, getNativeAdLayout()
                , getNativeAdLabel(), holder.adLayout, holder.titleView) {
            model.nativeAdsView = it
        }

        try {
            val nativeAdsView = model.nativeAdsView

            if (nativeAdsView != null) {
                // A view can have only one parent, so it is detached from the layout it was last
                // shown in; this removes all of that parent's children.
                if (nativeAdsView.parent != null) (nativeAdsView.parent as ViewGroup).removeAllViews()
                holder.titleView.visibility = View.GONE
                holder.adLayout.addView(nativeAdsView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdViewHolder) {
            bindNativeAd(items!![position], holder)
        }

        super.bindItemHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // -1 marks the header, -2 the footer
        if (hasHeader() && position == 0) return -1
        if (hasFooter() && position == itemCount - 1) return -2

        // With a header, position 3 reads items[2]. Header and footer types -1 and -2 never
        // collide with NATIVE_AD_VIEW_TYPE -3.
        val model = when {
            (position > 0 && hasHeader()) -> items?.get(position - 1)
            !hasHeader() -> items?.get(position)
            else -> null
        }

        return if (model?.isNativeAds == true) NATIVE_AD_VIEW_TYPE
        else super.getItemViewType(position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == NATIVE_AD_VIEW_TYPE) {
            val view = inflater.inflate(R.layout.item_native_ads, parent, false)
            AdViewHolder(view)
        } else super.onCreateViewHolder(parent, viewType)
    }

    companion object {
        const val NATIVE_AD_VIEW_TYPE = -3
    }
}
