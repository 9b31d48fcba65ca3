/*
 * Builds a stream that records a view of one movie by passing the item id and page from the detail
 * parameters to the movie repository. The result comes back wrapped as a result of the base model.
 */
package app.domain.movie;

import com.weldetra.data.model.BaseModel;
import com.weldetra.domain.entity.YPYResult;

import f.m.a.repository.MovieRepository;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public final class BaseModelUseCase extends ObservableUseCase<DetailParams, YPYResult<BaseModel>> {
    private final MovieRepository apiRepository;

    @Inject
    public BaseModelUseCase(MovieRepository apiRepository) {
        this.apiRepository = apiRepository;
    }

    @Override
    public Observable<YPYResult<BaseModel>> buildDataStream(DetailParams input) {
        return apiRepository.recordMovieView(input.getItemId(),input.getPage());
    }
}
