/*
 * Binds an EpisodeModel and an ItemListener to an episode row. The constructor collects the views
 * from the layout, clears their tags, creates one click callback and marks everything dirty. Each
 * setter adds its own bit to mDirtyFlags and requests a rebind; executeBindings later reads and
 * clears those bits to decide which views to update. A click on the row goes through
 * onPositionClick to the presenter, with whatever episode is bound at that moment.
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
import com.weldetra.data.model.EpisodeModel;

import ui.listener.PositionClickListener;
import ui.adapter.ItemListener;

public class EpisodeItemBindingImpl extends EpisodeItemBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array: mImgIndicator goes to slot 4, which
        // the constructor passes on as indicatorView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mImgIndicator, 4);
    }
    @NonNull
    public final MaterialRippleLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 is the episode, 0x2 the presenter and 0x4 a full refresh. The field starts at -1, so
     * every bit is set until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public EpisodeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of slots mapBindings fills, indices 0 to 4, as read by the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public EpisodeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.nameView.setTag(null);
        this.mboundView0 = (MaterialRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once per binding. The 1 passed here is not read by onPositionClick, which
        // ignores its position argument.
        mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit rather than ORing it in. Both masks
                // in executeBindings include 0x4, so every view is refreshed.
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
        // Ids follow InnerBrLookup in LayoutBinderMapper. Any other id returns false without
        // changing state. A value of the wrong type throws ClassCastException from the cast.
        if (1 == variableId) {
            setEpisode((EpisodeModel) variable);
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
    public void setEpisode(@Nullable EpisodeModel Episode) {
        this.mEpisode = Episode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is set under the lock before the rebind request, so the pending pass already
        // sees this change.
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
        // The local field count is 0, so no observable fields are tracked and there is nothing to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setter that runs during this
        // pass sets a fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String episodeName = null;
        java.lang.String episodeStrDate = null;
        EpisodeModel episode = mEpisode;

        // Mask 0x5 covers the episode bit and the full-refresh bit. A presenter-only change (0x2)
        // skips this block and leaves the texts as they are.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null episode both strings stay null, and both text views are set to null.
                if (episode != null) {
                    episodeName = episode.getName();
                    episodeStrDate = episode.getStrDate();
                }
        }
        // The listener is attached only on a full refresh. A new presenter needs no reattachment
        // because the callback reads mPresenter at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, episodeStrDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, episodeName);
        }
    }

    // click on the item row passes the bound episode to the presenter
    @Override
    public final void onPositionClick(int position, View view) {
        // Reads the fields at click time. A null presenter drops the click, while a null episode
        // is passed on as null.
        EpisodeModel episode = mEpisode;
        boolean presenterJavaLangObjectNull = false;
        ItemListener presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onResult(episode);
        }
    }
}
