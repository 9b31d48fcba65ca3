package app.viewmodel;

import app.usecase.PagedParams;

/**
 * Page request for the seasons of one series.
 */
public class SeasonPageModelInput extends PagedParams {
    /**
     * There is no setter, so callers assign this public field directly.
     */
    public long seriesId;

    public SeasonPageModelInput(int page, int pageSize) {
        super(page, pageSize);
    }

    public long getSeriesId() {
        return seriesId;
    }
}
