/*
 * Data-bound poster cell that sizes its image in onViewCreated from the width given to the
 * constructor, marks the title selected, and offers end-edge alignment for title and date.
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
 * Poster cell whose image height comes from the given poster width, set once when the view is
 * created.
 */
public final class PosterViewHolder extends BindingViewHolder {
    private final int posterWidth;

    public PosterViewHolder(ViewDataBinding dataBinding, int posterWidth) {
        super(dataBinding);
        this.posterWidth = posterWidth;
    }

    @Override
    public void onViewCreated() {
        // The base class setup runs first; the sizing below only changes the image's layout
        // params.
        super.onViewCreated();
        AppCompatImageView mImgView = this.itemView.findViewById(ViewIds.mImgView);
        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        // image height is 4/3 of the given value
        layoutParams.height = (int)((float)this.posterWidth * 4.0F / 3.0F);
        // Without this call the changed params would not be applied; a width of 240 gives a height
        // of 320, and 100 gives 133 after truncation.
        mImgView.setLayoutParams(layoutParams);
        AppCompatTextView mTvTitle = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvTitle);
        // A TextView marquee scrolls only while the view is selected, when its layout asks for
        // marquee.
        mTvTitle.setSelected(true);
    }

    @Override
    public void alignTextToEnd() {
        // END is relative to layout direction: right in left-to-right text, left in right-to-left;
        // the date view moves along with the title.
        AppCompatTextView mTvTitle = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvTitle);
        mTvTitle.setGravity(GravityCompat.END);
        AppCompatTextView mTvDate = (AppCompatTextView)this.itemView.findViewById(ViewIds.mTvDate);
        mTvDate.setGravity(GravityCompat.END);
    }
}
