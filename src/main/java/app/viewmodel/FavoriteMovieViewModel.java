/*
 * Paged movie list for one genre, fetched through the repository's genre query with the request's
 * page, size and query.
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

public final class FavoriteMovieViewModel extends BaseMovieViewModel {

    @Inject
    public FavoriteMovieViewModel(PagedDataUseCase<MovieModel> pageModelUserCase,
                                  FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase, favoriteUserCase);
        // Swaps in a MoviePageInput because fetchPage casts the request to that type to read its
        // genre id. A plain PagedParams set later would fail that cast.
        setPageParams(new MoviePageInput(0, 20));
    }

    @Override
    public Observable<YPYResult<MovieModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        return apiRepository.getMoviesOfGenre(((MoviePageInput)request).getGenreId(), request.getPage(), request.getPageSize(), request.getQuery());
    }
}
