/*
 * Page source for a favorite-aware movie list. Each request's page, page size and query are handed
 * straight to the repository's getForYou call.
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
 * For you tab (type 4).
 */
public final class ChannelViewModel extends BaseMovieViewModel {

    @Inject
    public ChannelViewModel(PagedDataUseCase<MovieModel> pageModelUserCase,
                          FavoriteUseCase favoriteUserCase) {
        super(pageModelUserCase, favoriteUserCase);
    }

    /**
     * Adds no params or mapping of its own; the Observable comes back exactly as the repository
     * builds it.
     */
    @Override
    public Observable<YPYResult<MovieModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        return apiRepository.getForYou(request.getPage(), request.getPageSize(), request.getQuery());
    }
}
