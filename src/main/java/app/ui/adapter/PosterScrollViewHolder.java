/*
 * Data-bound list cell that gives its poster image a height derived from the width passed in and
 * marks its title selected. It can also move title and date text to the end edge. Sizing happens
 * once in onViewCreated, using the width stored by the constructor.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;
import ui.adapter.BindingViewHolder;

/**
 * Same sizing as the poster holder, used for the series cells; height is fixed at
 * creation, not on bind.
 */
public final class PosterScrollViewHolder extends BindingViewHolder {
    private final int posterWidth;

    public PosterScrollViewHolder(ViewDataBinding dataBinding, int posterWidth) {
        super(dataBinding);
        this.posterWidth = posterWidth;
    }

    @Override
    public void onViewCreated() {
        // The base setup runs first, before the image params are changed.
        super.onViewCreated();
        AppCompatImageView mImgView = this.itemView.findViewById(ViewIds.mImgView);
        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        // image height is 4/3 of the given value
        layoutParams.height = (int)((float)this.posterWidth * 4.0F / 3.0F);
        // Setting the params again applies the new height; posterWidth 300 gives 400, while 100
        // gives 133.33, truncated to 133.
        mImgView.setLayoutParams(layoutParams);
        AppCompatTextView mTvTitle = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvTitle);
        // Selected state is what a TextView needs for marquee scrolling when its layout asks for
        // it.
        mTvTitle.setSelected(true);
    }

    @Override
    public void alignTextToEnd() {
        // GravityCompat.END resolves to the right edge in left-to-right layouts and the left edge
        // in right-to-left ones; both title and date move.
        AppCompatTextView mTvTitle = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvTitle);
        mTvTitle.setGravity(GravityCompat.END);
        AppCompatTextView mTvDate = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvDate);
        mTvDate.setGravity(GravityCompat.END);
    }
}
