/*
 * Resolves a movie link into link models by passing the request's link to the injected movie
 * repository.
 */
package app.domain.movie;

import com.weldetra.data.model.MovieLinkModel;
import com.weldetra.domain.entity.YPYResult;

import f.m.a.repository.MovieRepository;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import java.util.Objects;

import javax.inject.Inject;

public final class MovieLinkUseCase extends ObservableUseCase<MovieLinkParams, YPYResult<MovieLinkModel>> {

    private final MovieRepository apiRepository;

    @Inject
    public MovieLinkUseCase(MovieRepository apiRepository) {
        this.apiRepository = apiRepository;
    }

    @Override
    public Observable<YPYResult<MovieLinkModel>> buildDataStream(MovieLinkParams input) {
        // When the request holds no link, this throws a NullPointerException while the stream is
        // built, so null is never passed on to the repository.
        return apiRepository.resolveLinks(Objects.requireNonNull(input.getLink()));
    }
}
