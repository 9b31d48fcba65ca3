/*
 * Favorite toggle for a single movie. updateLike sends the movie and the wanted flag to the
 * favorite use case, which reports through one ResponseLiveDataPair: the returned movie goes to
 * movieLiveData and the request state to responseLiveData. Only movieLiveData has a getter, and
 * the use case is cleared when the view model is.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.weldetra.data.model.MovieModel;
import com.weldetra.domain.entity.YPYResponse;

import app.domain.movie.FavoriteParams;
import app.domain.movie.FavoriteUseCase;
import app.livedata.ResponseLiveDataPair;

import javax.inject.Inject;

/**
 * Saves or removes the shown movie as a favorite and posts the updated movie.
 */
public final class MovieDetailViewModel extends ViewModel {

    private final FavoriteUseCase favoriteUseCase;
    private final MutableLiveData<MovieModel> movieLiveData = new MutableLiveData<>();
    private final MutableLiveData<YPYResponse> responseLiveData = new MutableLiveData<>();
    private final ResponseLiveDataPair<MovieModel> movieSource;

    @Inject
    public MovieDetailViewModel(FavoriteUseCase favoriteUseCase) {
        this.favoriteUseCase = favoriteUseCase;
        // One pair is reused for every updateLike call, so repeated toggles post into the same
        // LiveData and observers get the most recent value.
        this.movieSource = new ResponseLiveDataPair<>(movieLiveData, responseLiveData);
    }

    public MutableLiveData<MovieModel> getMovieLiveData() {
        return movieLiveData;
    }

    public void updateLike(MovieModel movie, boolean liked) {
        favoriteUseCase.execute(new FavoriteParams(movie, liked), movieSource);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        favoriteUseCase.clear();
    }
}
