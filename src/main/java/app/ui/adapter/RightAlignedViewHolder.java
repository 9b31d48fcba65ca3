package app.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;
import ui.adapter.BindingViewHolder;

/**
 * Pushes title and date text to the end edge, once when the holder is created in a right-to-left
 * locale.
 */
public final class RightAlignedViewHolder extends BindingViewHolder {
    public RightAlignedViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    @Override
    public void alignTextToEnd() {
        AppCompatTextView mTvTitle = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvTitle);
        mTvTitle.setGravity(GravityCompat.END);
        AppCompatTextView mTvDate = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvDate);
        mTvDate.setGravity(GravityCompat.END);
    }
}
