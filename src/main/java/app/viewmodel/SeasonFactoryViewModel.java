package app.viewmodel;

import com.weldetra.data.model.SeasonModel;
import com.weldetra.domain.entity.YPYResult;

import app.domain.movie.PagedDataUseCase;
import f.m.a.repository.MovieRepository;
import app.usecase.PagedParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Seasons of one series (type 10); requests are SeasonPageModelInput.
 */
public final class SeasonFactoryViewModel extends BaseListViewModel<SeasonModel> {

    @Inject
    public SeasonFactoryViewModel(PagedDataUseCase<SeasonModel> pageModelUserCase) {
        super(pageModelUserCase);
        // The first page is 0 with 20 items. fetchPage relies on this params type.
        setPageParams(new SeasonPageModelInput(0, 20));
    }

    @Override
    public Observable<YPYResult<SeasonModel>> fetchPage(MovieRepository apiRepository, PagedParams request) {
        // The cast holds only while the params stay a SeasonPageModelInput. Any other PagedParams
        // set later makes it throw ClassCastException.
        return apiRepository.getSeasons(((SeasonPageModelInput) request).getSeriesId(), request.getPage(), request.getPageSize(), request.getQuery());
    }
}
