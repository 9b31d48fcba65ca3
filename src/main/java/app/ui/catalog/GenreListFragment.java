/*
 * Lists genres using a GenreViewModel obtained through the main activity's ViewModelFactory, and
 * tapping a genre asks the main activity to open it. Views are looked up by id through a small map
 * cache. The cache is emptied when the view is destroyed, so lookups never return views from a
 * discarded layout.
 */
package app.ui.catalog;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ViewIds;
import app.ui.adapter.GenreAdapter;
import app.ui.list.BaseListFragment;
import app.viewmodel.BaseListViewModel;
import app.viewmodel.GenreViewModel;

import com.pelravo.co.movil.R;
import com.pelravo.co.movil.weldetra.view.YPYRecyclerView;
import com.weldetra.data.model.GenreModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import ui.adapter.DataBindingAdapter;
import ui.adapter.ItemListener;

public final class GenreListFragment extends BaseListFragment<GenreModel> {

    public HashMap viewCache;

    @Override
    public void setUpViews() {
        // The provider is scoped to this fragment, so the same GenreViewModel comes back for as
        // long as the fragment lives.
        ViewModel viewModel = (new ViewModelProvider(this, this.getMainActivity().getViewModelFactory())).get(GenreViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026iesViewModel::class.java)");
        this.setViewModel((BaseListViewModel) viewModel);
    }

    @Override
    public void setUpData() {
        int margin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
        // The recycler gets the small margin on the left and right and the dialog margin on the
        // top and bottom.
        int smallMargin = this.getMainActivity().getResources().getDimensionPixelOffset(R.dimen.small_margin);
        ((YPYRecyclerView) this.findCachedView(ViewIds.mRecyclerView)).setup(null);
        ((YPYRecyclerView) this.findCachedView(ViewIds.mRecyclerView)).setPadding(smallMargin, margin, smallMargin, margin);
    }

    @Override
    public DataBindingAdapter<GenreModel> createAdapter(ArrayList<GenreModel> models) {
        GenreAdapter adapter = new GenreAdapter(this.getMainActivity(), models);
        adapter.setItemListener(new ItemListener<GenreModel>() {
            @Override
            public void onResult(GenreModel model) {
                Intrinsics.checkNotNullParameter(model, "model");
                getMainActivity().openGenre(model);
            }
        });
        return adapter;
    }

    /**
     * Returns null without caching when the fragment has no view yet; a null result from
     * findViewById is stored, but being null it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops views of the destroyed layout, so the next view creation
        // looks them up fresh.
        this.clearViewCache();
    }
}
