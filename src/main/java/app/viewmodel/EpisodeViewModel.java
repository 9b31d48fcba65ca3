/*
 * Paged list of episodes. fetchPage casts each request to EpisodePageModelInput to read its season
 * id, then asks the repository for that season's page.
 */
package app.viewmodel;

import com.weldetra.data.model.EpisodeModel;
import com.weldetra.domain.entity.YPYResult;

import app.domain.movie.PagedDataUseCase;
import f.m.a.repository.MovieRepository;
import app.usecase.PagedParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Episodes of one season (type 11); requests are EpisodePageModelInput.
 */
public final class EpisodeViewModel extends BaseListViewModel<EpisodeModel> {

    @Inject
    public EpisodeViewModel(PagedDataUseCase<EpisodeModel> pageModelUserCase) {
        super(pageModelUserCase);
        // Starts at page 0 with 20 items per page, so the cast in fetchPage holds. Replacing these
        // params with a plain PagedParams would make that cast throw ClassCastException.
        setPageParams(new EpisodePageModelInput(0, 20));
    }

    @Override
    public Observable<YPYResult<EpisodeModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        return apiRepository.getEpisodes(((EpisodePageModelInput) request).getSeasonId(), request.getPage(), request.getPageSize(), request.getQuery());
    }
}
