package app.viewmodel;

import app.usecase.PagedParams;

/**
 * Page request for the movies of one genre.
 */
public class MoviePageInput extends PagedParams {
    /**
     * There is no setter, so callers assign this public field directly.
     */
    public long genreId;

    public MoviePageInput(int page, int pageSize) {
        super(page, pageSize);
    }

    public long getGenreId() {
        return genreId;
    }
}
