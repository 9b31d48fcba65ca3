/*
 * Movie list whose pages come from the repository's getPremieres call, using each request's page,
 * page size and query. Favorites are handled by BaseMovieViewModel.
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

/**
 * Premieres tab (type 1).
 */
public final class GenresViewModel extends BaseMovieViewModel {

    @Inject
    public GenresViewModel(PagedDataUseCase<MovieModel> pageModelUserCase,
                          FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase, favoriteUserCase);
    }

    /**
     * Does no filtering or mapping itself, so any change to what a page holds belongs in the
     * repository call.
     */
    @Override
    public Observable<YPYResult<MovieModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        return apiRepository.getPremieres(request.getPage(), request.getPageSize(), request.getQuery());
    }
}
