package app.livedata;

import java.util.ArrayList;

/**
 * Told of each page a paged use case loads, before the page reaches the view model's LiveData.
 */
public interface OnPageLoadedListener<T> {
    /**
     * items holds only the page just loaded; page, hasNext and isLoadMore describe that same page.
     */
    void onPageLoaded(ArrayList<T> items, int page, boolean hasNext, boolean isLoadMore);
}
