/*
 * Binds genre rows to the item_genre layout and wraps each binding in a TitleRightViewHolder.
 * Unlike the other adapters here, it passes no extra view to the base adapter and does no date
 * formatting. Binding only hands the model and the shared itemListener to the generated
 * GenreItemBinding.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ui.adapter.BindingViewHolder
import ui.adapter.DataBindingAdapter
import app.databinding.layouts.GenreItemBinding
import com.pelravo.co.movil.R
import com.weldetra.data.model.GenreModel
import java.util.ArrayList

class GenreAdapter(context: Context, list: ArrayList<GenreModel>)
    : DataBindingAdapter<GenreModel>(context, list) {

    override fun getLayoutResId(position: Int) = R.layout.item_genre

    override fun createItemHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding) =
            TitleRightViewHolder(dataBinding)

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        val model = items!![position]
        (holder.binding as GenreItemBinding).genre = model
        (holder.binding as GenreItemBinding).presenter = itemListener
    }
}
