/*
 * Data-bound list cell whose only change to its base holder is moving the title to the end edge;
 * no date view is touched.
 */
package app.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;
import ui.adapter.BindingViewHolder;

public final class TitleRightViewHolder extends BindingViewHolder {
    public TitleRightViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void alignTextToEnd() {
        AppCompatTextView mTvTitle = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvTitle);
        // GravityCompat.END follows layout direction, so the title goes right in left-to-right
        // layouts and left otherwise.
        mTvTitle.setGravity(GravityCompat.END);
    }
}
