/*
 * Gives a favorite-aware movie list its page source. Each request's page, page size and query go
 * unchanged to the repository's getFeatured call.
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
 * Featured tab (type 5).
 */
public final class CategoryViewModel extends BaseMovieViewModel {

    @Inject
    public CategoryViewModel(PagedDataUseCase<MovieModel> pageModelUserCase,
                          FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase, favoriteUserCase);
    }

    /**
     * Returns the repository's Observable as is, with no mapping or error handling of its own, so
     * a failure reaches whoever subscribes.
     */
    @Override
    public Observable<YPYResult<MovieModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        return apiRepository.getFeatured(request.getPage(), request.getPageSize(), request.getQuery());
    }
}
