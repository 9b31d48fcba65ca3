/*
 * Shows one season in a cell, with its name and date in two text views and a click listener on
 * rootLayout. The setters mark a dirty bit and request a rebind. executeBindings takes the bits
 * and clears them under the lock, then rewrites only what those bits cover. The listener is built
 * once in the constructor and attached on a full pass. onPositionClick reads the presenter and
 * season when the click happens, so setting a new presenter needs no view update.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.weldetra.data.model.SeasonModel;

import ui.listener.PositionClickListener;
import ui.adapter.ItemListener;

/**
 * Season cell binding; bit 0x1 is the season, 0x2 the presenter and 0x4 a full invalidate.
 */
public class SeasonItemBindingImpl extends SeasonItemBinding implements PositionClickListener.PositionClickCallback {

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
     * Every bit is set at first; the constructor's invalidateAll narrows this to 0x4.
     */
    public long mDirtyFlags = -1L;

    public SeasonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: bindings[0] is the ripple root, then rootLayout, nameView and
        // dateView, in the base class's argument order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SeasonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.mboundView0 = (MaterialRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        // Flag 0x4 makes the first pass fill both texts and attach the click listener.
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
            // Nonzero flags mean a pass is pending, even 0x2 on its own, which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setSeason((SeasonModel) variable);
        }
        else if (3 == variableId) {
            setPresenter((ItemListener) variable);
        }
        else {
            // Ids other than 1 (season) and 3 (presenter) are refused, and the binding stays as it
            // was.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeason(@Nullable SeasonModel Season) {
        this.mSeason = Season;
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
        // No observable fields are tracked, since the local field count is 0, so a field change
        // never starts a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a bit set afterwards by a setter
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String seasonName = null;
        java.lang.String seasonStrDate = null;
        SeasonModel season = mSeason;

        // Mask 0x5 is a season change or a full invalidate. For example, flags of 0x1 give 0x1 &
        // 0x5 = 1, so the texts are refreshed; flags of 0x2 give 0, so they are left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null season leaves both strings null, so both text views are cleared.
                if (season != null) {
                    seasonName = season.getName();
                    seasonStrDate = season.getStrDate();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only when 0x4 is set; after a season change the flags are
            // 0x1, and 0x1 & 0x4 = 0.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, seasonStrDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, seasonName);
        }
    }

    // click on the cell passes the bound season to the presenter
    @Override
    public final void onPositionClick(int position, View view) {
        SeasonModel season = mSeason;
        boolean presenterJavaLangObjectNull = false;
        ItemListener presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // The presenter gets the season bound at the moment of the click, possibly null;
            // position and view are not used.
            presenter.onResult(season);
        }
    }
}
