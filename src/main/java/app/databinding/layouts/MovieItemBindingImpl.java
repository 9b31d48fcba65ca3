/*
 * Shows one movie in a cell: the name and date go into two text views, the image URL into the
 * image view with a default film drawable, and the favorite flag into the like button. The setters
 * mark a dirty bit and request a rebind. executeBindings takes the bits and clears them under the
 * lock, then updates only the views they cover. The click listener is built once in the
 * constructor and attached to rootLayout on a full pass. onPositionClick reads the presenter and
 * movie when the click happens, so a presenter change alone touches no view.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelravo.co.movil.R;
import com.weldetra.data.model.MovieModel;
import app.ads.binding.ImageBindingKt;
import ui.listener.PositionClickListener;
import ui.adapter.ItemListener;

/**
 * Movie cell binding; bit 0x1 is the movie, 0x2 the presenter and 0x4 a full invalidate.
 */
public class MovieItemBindingImpl extends MovieItemBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final MaterialRippleLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Every bit is set at first; invalidateAll in the constructor replaces this with 0x4.
     */
    public long mDirtyFlags = -1L;

    public MovieItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: index 0 is the ripple root, and indexes 1 to 5 are the views the
        // base class holds, in its argument order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public MovieItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.like.LikeButton) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.likeButton.setTag(null);
        this.mboundView0 = (MaterialRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        // Flag 0x4 makes the first pass fill every view and attach the listener to rootLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags count as pending, including 0x2 on its own, which leads to a pass
            // that writes nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 sets the movie and id 3 sets the presenter; any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setMovie((MovieModel) variable);
        }
        else if (3 == variableId) {
            setPresenter((ItemListener) variable);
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
    public void setPresenter(@Nullable ItemListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so this never asks
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock keeps a bit set by a concurrent setter for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String movieName = null;
        java.lang.String movieStrDate = null;
        java.lang.String movieImg = null;
        boolean movieIsFavorite = false;
        MovieModel movie = mMovie;

        // Mask 0x5 covers a movie change or a full invalidate. For example, setMovie leaves the
        // flags at 0x1, and 0x1 & 0x5 = 1, so the fields are read; setPresenter leaves them at
        // 0x2, and 0x2 & 0x5 = 0, so nothing is read.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null movie, the texts and image URL stay null and the favorite flag stays
                // false, so the cell is cleared and the like button shows unliked.
                if (movie != null) {
                    movieName = movie.getName();
                    movieStrDate = movie.getStrDate();
                    movieImg = movie.getImg();
                    movieIsFavorite = movie.isFavorite();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the first pass or invalidateAll (0x4) attaches the listener; after a movie
            // change the flags are 0x1, and 0x1 & 0x4 = 0.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The possibly null URL is passed with the default film drawable; the last argument is
            // null.
            ImageBindingKt.loadImage(this.imageView, movieImg, getDrawableFromResource(this.imageView, R.drawable.ic_film_default), null);
            this.likeButton.setLiked(movieIsFavorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, movieStrDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, movieName);
        }
    }

    // click on the cell passes the bound movie to the presenter
    @Override
    public final void onPositionClick(int position, View view) {
        MovieModel movie = mMovie;
        boolean presenterJavaLangObjectNull = false;
        ItemListener presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // The presenter gets the movie bound at the moment of the click, which may be null;
            // position and view are ignored.
            presenter.onResult(movie);
        }
    }
}
