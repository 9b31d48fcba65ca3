/*
 * Binds episode rows to the item_episode layout through data binding, with a
 * RightAlignedViewHolder for each row. Before a row is bound, its episode gets a display date
 * derived from createdAt. The row's binding then receives the model and the shared itemListener as
 * its presenter.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ui.adapter.BindingViewHolder
import ui.adapter.DataBindingAdapter
import app.util.DateFormatter
import app.databinding.layouts.EpisodeItemBinding
import com.pelravo.co.movil.R
import com.weldetra.data.model.EpisodeModel
import java.util.ArrayList

class EpisodeAdapter(context: Context, list: ArrayList<EpisodeModel>, view: View?)
    : DataBindingAdapter<EpisodeModel>(context, list, view) {
    override fun getLayoutResId(position: Int) = R.layout.item_episode
    override fun createItemHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding) = RightAlignedViewHolder(dataBinding)
    override fun bindItem(holder: BindingViewHolder, position: Int) {
        val model = items!![position]

        // The date is formatted only when createdAt exists and no text is cached yet, so later
        // binds of the same model reuse strDate instead of formatting again.
        if (model.createdAt != null
                && (model.strDate == null || model.strDate!!.isEmpty())) {
            model.strDate = DateFormatter.format(model.createdAt!!, "dd MMMM")
        }

        (holder.binding as EpisodeItemBinding).episode = model
        (holder.binding as EpisodeItemBinding).presenter = itemListener
    }
}
