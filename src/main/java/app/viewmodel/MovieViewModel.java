/*
 * Paged movie list that passes each request's page, page size and query straight to the
 * repository's movie query.
 */
package app.viewmodel;

import com.weldetra.data.model.MovieModel;
import com.weldetra.domain.entity.YPYResult;

import app.domain.movie.FavoriteUseCase;
import app.domain.movie.PagedDataUseCase;
import f.m.a.repository.MovieRepository;
import app.usecase.PagedParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public final class MovieViewModel extends BaseMovieViewModel {

    @Inject
    public MovieViewModel(PagedDataUseCase<MovieModel> pageModelUserCase,
                          FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase, favoriteUserCase);
    }

    @Override
    public Observable<YPYResult<MovieModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        // Keeps the default params type, because no genre id is needed here.
        return apiRepository.getMovies(request.getPage(), request.getPageSize(), request.getQuery());
    }
}
