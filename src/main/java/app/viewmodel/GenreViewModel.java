/*
 * Lists genres through the shared paged flow.
 */
package app.viewmodel;

import com.weldetra.data.model.GenreModel;
import com.weldetra.domain.entity.YPYResult;

import app.domain.movie.PagedDataUseCase;
import f.m.a.repository.MovieRepository;
import app.usecase.PagedParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public final class GenreViewModel extends BaseListViewModel<GenreModel> {

    @Inject
    public GenreViewModel(PagedDataUseCase<GenreModel> pageModelUserCase) {
        super(pageModelUserCase);

    }

    @Override
    public Observable<YPYResult<GenreModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        // Ignores the request's page, size and query, so every page, first or later, issues the
        // same genre call.
        return apiRepository.getGenres();
    }
}
