/*
 * Base RecyclerView holder that keeps the data binding whose root becomes the item view;
 * subclasses implement alignTextToEnd, which the adapter calls in right-to-left locales.
 */
package ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    /**
     * Called once after creation, before alignTextToEnd in right-to-left locales.
     */
    public void onViewCreated() {

    }

    public abstract void alignTextToEnd();

    public final ViewDataBinding getBinding() { return this.binding; }

    public BindingViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding.getRoot());
        binding = dataBinding;
    }
}
