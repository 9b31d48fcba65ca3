/*
 * Binds season rows to the item_season layout with a DateRightViewHolder for each row. When a
 * season has createdAt but no display text, bindItem formats it with the pattern "dd MMMM" and
 * stores it in strDate, so this runs once per model. The binding then gets the model and the
 * shared itemListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ui.adapter.BindingViewHolder
import ui.adapter.DataBindingAdapter
import app.util.DateFormatter
import app.databinding.layouts.SeasonItemBinding
import com.pelravo.co.movil.R
import com.weldetra.data.model.SeasonModel
import java.util.ArrayList

class SeasonAdapter(context: Context, list: ArrayList<SeasonModel>, view: View?)
    : DataBindingAdapter<SeasonModel>(context, list, view) {
    override fun getLayoutResId(position: Int) = R.layout.item_season
    override fun createItemHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding) = DateRightViewHolder(dataBinding)
    override fun bindItem(holder: BindingViewHolder, position: Int) {
        val model = items!![position]
        if (model.createdAt != null
                && (model.strDate == null || model.strDate!!.isEmpty())) {
            model.strDate = DateFormatter.format(model.createdAt!!, "dd MMMM")
        }
        (holder.binding as SeasonItemBinding).season = model
        (holder.binding as SeasonItemBinding).presenter = itemListener
    }
}
