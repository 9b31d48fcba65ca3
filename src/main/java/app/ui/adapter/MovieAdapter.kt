/*
 * Binds movies into poster cells and mixes in native ad cells through NativeAdAdapter. Each movie
 * row gets a cached display date, its binding and presenter, and a like button whose toggles go to
 * the optional FavoriteListener together with the bound model. Ad cells use the grid native ad
 * layout and a label read from string resources.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ui.adapter.BindingViewHolder
import app.util.DateFormatter
import app.databinding.layouts.MovieItemBinding
import app.domain.movie.FavoriteListener
import lib.like.LikeListener
import com.like.LikeButton
import com.pelravo.co.movil.R
import com.weldetra.data.model.MovieModel
import java.util.ArrayList

/**
 * Movie grid with native ads; posterWidth is the poster width in pixels.
 */
class MovieAdapter(context: Context, list: ArrayList<MovieModel>
                   , private val posterWidth: Int, view: View?)
    : NativeAdAdapter<MovieModel>(context, list, view) {

    /**
     * Receives favourite toggles; while it is null, likes and unlikes are ignored.
     */
    var listener: FavoriteListener? = null

    override fun getLayoutResId(position: Int) = R.layout.item_movie

    override fun createItemHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding)
            = PosterViewHolder(dataBinding, posterWidth)

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        val model = items!![position]

        if (model.createdAt != null
                && (model.strDate == null || model.strDate!!.isEmpty())) {
            model.strDate = DateFormatter.format(model.createdAt!!, "dd MMMM")
        }
        val binder = (holder.binding as MovieItemBinding)
        binder.movie = items!![position]
        binder.presenter = itemListener
        // The listener is set again on every bind, so a recycled button reports the model at this
        // position and not one bound earlier.
        binder.likeButton.setOnLikeListener(object : LikeListener {
            override fun onLiked(button: LikeButton) {
                listener?.onFavoriteChanged(model, true)
            }

            override fun onUnliked(button: LikeButton) {
                listener?.onFavoriteChanged(model, false)
            }
        })
    }

    override fun getNativeAdLayout() = R.layout.grid_native_ad_fb_layout

    override fun getNativeAdLabel(): String = context.getString(R.string.facebook_native)

}
