package app.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;
import ui.adapter.BindingViewHolder;

/**
 * Pushes title and date text to the end edge on every bind, which is right in left-to-right
 * layouts and left in right-to-left.
 */
public final class RightAlignedViewHolder extends BindingViewHolder {
    public RightAlignedViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    /**
     * Runs on each bind, so the gravity is reapplied even when a recycled view had other settings.
     */
    @Override
    public void onBindData() {
        AppCompatTextView mTvTitle = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvTitle);
        mTvTitle.setGravity(GravityCompat.END);
        AppCompatTextView mTvDate = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvDate);
        mTvDate.setGravity(GravityCompat.END);
    }
}
