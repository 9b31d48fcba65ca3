/*
 * Generic RecyclerView adapter that inflates one data-binding layout per view type and places an
 * optional header and footer view around a nullable item list. The header takes position 0 with
 * view type -1 and the footer takes the last position with type -2. onBindViewHolder skips both
 * and, when a header exists, shifts item positions back by one before handing them to bindItem.
 * Subclasses choose the layout, create the holder around the inflated binding and bind the items.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.util.ads.AdPolicy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DataBindingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public final boolean rtl;

    public LayoutInflater inflater;

    /**
     * Single header view used for the header holder; whether it is null sets hasHeader in the
     * constructor.
     */
    public final View headerView;

    public final View footerView;

    public boolean hasHeader;

    public boolean hasFooter;

    /**
     * May be null, in which case only the header and footer positions exist.
     */
    public ArrayList<T> items;

    public ItemListener<T> itemListener;

    /**
     * Inflates the layout chosen by getLayoutResId without attaching it to the parent, since
     * RecyclerView attaches item views itself.
     */
    public final ViewDataBinding inflateBinding(ViewGroup parent, int viewType) {
        int layoutId= getLayoutResId(viewType);
        ViewDataBinding binding = DataBindingUtil.inflate(this.inflater, layoutId, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026viewType), parent, false)");
        return binding;
    }

    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    @LayoutRes
    public abstract int getLayoutResId(int viewType);

    public abstract void bindItem(BindingViewHolder holder, int position);

    public abstract BindingViewHolder createItemHolder(ViewGroup parent, int viewType, ViewDataBinding binding);

    /**
     * Binding holders are bound by bindItem, and then executePendingBindings applies the new
     * values at once so the row is drawn with them; other holder types go to bindExtraViewHolder.
     */
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingViewHolder) {
            BindingViewHolder viewHolder = (BindingViewHolder)holder;
            bindItem(viewHolder, position);
            viewHolder.getBinding().executePendingBindings();
        } else {
            bindExtraViewHolder(holder, position);
        }
    }

    public final Context getContext() { return this.context; }

    public final LayoutInflater getInflater() { return this.inflater; }

    public final ArrayList<T> getItems() { return this.items; }

    public final ItemListener<T> getItemListener() { return this.itemListener; }

    public final boolean hasFooter() { return this.hasFooter; }

    public final boolean hasHeader() { return this.hasHeader; }

    public final void setItemListener(ItemListener<T> itemListener) { this.itemListener = itemListener; }

    @Override
    public int getItemCount() {
        int itemCount;
        ArrayList<T> localItems = this.items;
        if (localItems != null) {
            if (localItems == null) {
                itemCount = 0;
            } else {
                itemCount = localItems.size();
            }
        } else {
            itemCount = 0;
        }

        int extraViewCount = (this.hasHeader ? 1 : 0) + (this.hasFooter ? 1 : 0);
        return itemCount + extraViewCount;
    }

    @Override
    public int getItemViewType(int position) {
        return this.hasHeader && position == 0 ? -1 : (this.hasFooter && position == this.getItemCount() - 1 ? -2 : super.getItemViewType(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        int type = this.getItemViewType(position);
        if (this.hasHeader) {
            if (type == -1 || type == -2) {
                return;
            }

            // With a header, adapter position 1 maps to item 0; without one, positions already
            // match item indexes.
            position -= 1;
        } else if (type == -2) {
            return;
        }

        this.bindItemHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        RecyclerView.ViewHolder viewHolder;

        // Types -1 and -2 wrap the stored footer or header view; every other type builds a binding
        // holder.
        if (viewType != -2) {
            if (viewType != -1) {
                // rtl comes from AdPolicy when the adapter is built; when true, alignTextToEnd
                // runs once per created holder, not per bind.
                BindingViewHolder holder = this.createItemHolder(parent, viewType, this.inflateBinding(parent, viewType));
                (holder).onViewCreated();
                if (this.rtl) {
                    (holder).alignTextToEnd();
                }
                viewHolder = holder;
            } else {
                View header = this.headerView;
                if (header == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                viewHolder = new HeaderViewHolder(header);
            }
        } else {
            View footer = this.footerView;
            if (footer == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            viewHolder = new FooterViewHolder(footer);
        }

        return viewHolder;
    }

    public static final class Companion {

        public Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * hasHeader and hasFooter are set here from whether each view is non-null.
     */
    public DataBindingAdapter(Context context, ArrayList<T> items, View headerView, View footerView) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.items = items;
        this.headerView = headerView;
        this.footerView = footerView;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "LayoutInflater.from(context)");
        this.inflater = layoutInflater;
        this.hasHeader = this.headerView != null;
        this.hasFooter = this.footerView != null;

        this.rtl = AdPolicy.isRtlLocale();
    }

    public DataBindingAdapter(Context context, ArrayList<T> items, View headerView) {
        this(context, items, headerView, null);
    }

    public DataBindingAdapter(Context context, ArrayList<T> items) {
        this(context, items, null, null);
    }

    /**
     * Default-argument constructor: bit 4 of mask drops headerView and bit 8 drops footerView.
     */
    public DataBindingAdapter(Context context, ArrayList list, View headerView, View footerView, int mask, DefaultConstructorMarker marker) {
        this(context, list, (mask & 4) != 0 ? null : headerView, (mask & 8) != 0 ? null : footerView);
    }

    static {
        new Companion((DefaultConstructorMarker)null);
    }
}
