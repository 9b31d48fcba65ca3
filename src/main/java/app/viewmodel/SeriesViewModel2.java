/*
 * Paged series list with no favorite handling. Each request's page, page size and query go to the
 * repository's getSeries call. Unlike the season and episode view models, it sets no page params
 * of its own.
 */
package app.viewmodel;

import com.weldetra.data.model.SeriesModel;
import com.weldetra.domain.entity.YPYResult;

import app.domain.movie.PagedDataUseCase;
import f.m.a.repository.MovieRepository;
import app.usecase.PagedParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Series tab (type 9).
 */
public final class SeriesViewModel2 extends BaseListViewModel<SeriesModel> {

    @Inject
    public SeriesViewModel2(PagedDataUseCase<SeriesModel> pageModelUserCase) {
        super(pageModelUserCase);
    }

    @Override
    public Observable<YPYResult<SeriesModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        return apiRepository.getSeries(request.getPage(), request.getPageSize(), request.getQuery());
    }
}
