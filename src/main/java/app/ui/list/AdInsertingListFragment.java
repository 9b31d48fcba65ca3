/*
 * Base for list fragments that insert ad models from createAdModel into pages of BaseNativeModel
 * items and release native ads when destroyed. insertAdModels edits the given list in place, so
 * the caller's list holds the ads afterwards. onDestroy walks the held items and calls
 * onDestroyAds on each native ad before the superclass teardown.
 */
package app.ui.list;

import app.ads.fragment.FragmentConfigModel;
import com.pelravo.co.movil.weldetra.utils.NetworkUtils;

import com.weldetra.data.model.BaseNativeModel;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AdInsertingListFragment<T extends BaseNativeModel> extends BaseListFragment<T> {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Rewrites models in place; with isLoadMore the current item count offsets positions so ad
     * spacing continues across pages.
     */
    public final void insertAdModels(ArrayList<T> models, boolean isLoadMore) {
        try {
            if (models == null || models.size() <= 0) {
                return;
            }
            FragmentConfigModel request = getConfig();
            if (request == null) {
                throw null;
            }
            // Config type 7 leaves the list unchanged; any exception in this method is printed and
            // swallowed.
            if (request.getType() != 7) {
                int max = 0;
                // max counts the items already shown, ads included. Example: a first page of 10
                // models gives ten models plus an ad before the seventh, 11 items in all. A next
                // page of 5 then starts at position 11, so an ad goes before its second model at
                // position 12.
                if (isLoadMore) {
                    if (getItems() == null) {
                        max = 0;
                    } else {
                        ArrayList<T> items = getItems();
                        if (items == null) {
                            throw null;
                        }
                        max = items.size();
                    }
                }
                int size = models.size();
                ArrayList<T> result = new ArrayList<>();
                // When ads are not allowed, the models stay as they are.
                if (!NetworkUtils.isOnline(getMainActivity())) {
                    result.addAll(models);
                } else {
                    for (int i = 0; i < size; i++) {
                        // an ad model goes before every sixth position of the whole list
                        int position = max + i;
                        if (position > 0 && position % 6 == 0) {
                            result.add(createAdModel(position));
                        }
                        result.add(models.get(i));
                    }
                }
                models.clear();
                models.addAll(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract T createAdModel(int position);

    @Override
    public void onDestroy() {
        // Errors are printed and swallowed so that super.onDestroy still runs.
        try {
            if (getItems() != null) {
                ArrayList<T> items = getItems();
                if (items == null) {
                    throw null;
                }
                if (items.size() > 0) {
                    ArrayList<T> items2 = getItems();
                    if (items2 == null) {
                        throw null;
                    }
                    Iterator<T> it = items2.iterator();
                    while (it.hasNext()) {
                        T next = it.next();
                        if (next.isNativeAds()) {
                            next.onDestroyAds();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
