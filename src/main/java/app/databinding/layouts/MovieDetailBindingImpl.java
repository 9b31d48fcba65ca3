/*
 * Binds a MovieModel and a click listener to the movie detail screen. The constructor takes
 * fourteen views from the layout through mapBindings, clears the tags of the bound ones and marks
 * everything dirty. setMovie and setClickListener each set their own bit in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears the bits, and either fills the poster,
 * texts, like state and view-count visibility from the movie, or attaches the listener to the play
 * row.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelravo.co.movil.R;
import com.weldetra.data.model.MovieModel;

import app.ads.binding.ImageBindingKt;

public class MovieDetailBindingImpl extends MovieDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ad views get slots 8 to 13 through their ids but no data bindings, so
        // executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLayoutRootNativeAds1, 8);
        sViewsWithIds.put(R.id.mTitleAds1, 9);
        sViewsWithIds.put(R.id.mLayoutNativeAds1, 10);
        sViewsWithIds.put(R.id.mLayoutRootNativeAds2, 11);
        sViewsWithIds.put(R.id.mTitleAds2, 12);
        sViewsWithIds.put(R.id.mLayoutNativeAds2, 13);
    }
    /**
     * Bit 0x1 is the movie, 0x2 the click listener and 0x4 a full refresh; 0x8 and 0x10 are only
     * set on the local copy in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public MovieDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, 0 to 13: slot 0 is the root scroll view, 1 to 7 are the views bound
        // below, and 8 to 13 are the ad views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public MovieDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.like.LikeButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.facebook.ads.NativeAdLayout) bindings[10]
            , (com.facebook.ads.NativeAdLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Tags are cleared only on slots 0 to 7; the ad views in slots 8 to 13 are left as they
        // are.
        this.layoutClickPlay.setTag(null);
        this.likeButton.setTag(null);
        this.imageView.setTag(null);
        this.scrollView.setTag(null);
        this.descriptionView.setTag(null);
        this.genresView.setTag(null);
        this.nameView.setTag(null);
        this.viewsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which both masks in executeBindings include, so
                // the next pass rebinds both the movie and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match InnerBrLookup. Any other id returns false, and a value of the wrong
        // type throws ClassCastException from the cast.
        if (1 == variableId) {
            setMovie((MovieModel) variable);
        }
        else if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMovie(@Nullable MovieModel Movie) {
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moviePoster = null;
        boolean movieIsLikesBoolean = false;
        java.lang.String movieGenreCommaList = null;
        java.lang.String movieName = null;
        java.lang.String strMovieViews = null;
        int movieShowViewsBooleanViewVISIBLEViewGONE = 0;
        boolean movieShowViewsBoolean = false;
        java.lang.CharSequence moviePlotFromHtml = null;
        MovieModel movie = mMovie;
        View.OnClickListener clickListener = mClickListener;

        // Mask 0x5 means a new movie or a full refresh. A listener-only change skips every movie
        // read.
        if ((dirtyFlags & 0x5L) != 0) {
                long movieViewCount = 0L;
                java.lang.String moviePlot = null;

                // With a null movie every value keeps its default: null texts, not liked and a
                // view count of 0, so the count is hidden.
                if (movie != null) {
                    moviePoster = movie.getImg();
                    strMovieViews = movie.getStrViewCount();
                    movieName = movie.getName();
                    movieViewCount = movie.getViews();
                    movieIsLikesBoolean = movie.isFavorite();
                    moviePlot = movie.getDes();
                    movieGenreCommaList = movie.getGenres();
                }

                // Visibility follows the raw count, not the text. For example, getViews() of 0
                // hides viewsView even if getStrViewCount() returns text, while 12 shows it.
                movieShowViewsBoolean = movieViewCount > 0;
                // Called even when the plot is null, so it receives null whenever the movie is
                // null.
                moviePlotFromHtml = app.util.TextFormatUtils.fromHtml(moviePlot);
            if((dirtyFlags & 0x5L) != 0) {
                if(movieShowViewsBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the view count is only shown when it is positive
                movieShowViewsBooleanViewVISIBLEViewGONE = movieShowViewsBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x6 means a new listener or a full refresh. Passing null removes the play row's
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutClickPlay.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.likeButton.setLiked(movieIsLikesBoolean);
            androidx.appcompat.widget.AppCompatImageView ivPosterMovie = this.imageView;
            // The poster URL comes from getImg, with a default drawable resolved from the image
            // view's own context.
            ImageBindingKt.loadImage(ivPosterMovie, moviePoster, getDrawableFromResource(ivPosterMovie, R.drawable.ic_film_default), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, moviePlotFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genresView, movieGenreCommaList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, movieName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewsView, strMovieViews);
            // Set in the same pass as the text, so a count that drops to 0 hides the view together
            // with its new text.
            this.viewsView.setVisibility(movieShowViewsBooleanViewVISIBLEViewGONE);
        }
    }
}
