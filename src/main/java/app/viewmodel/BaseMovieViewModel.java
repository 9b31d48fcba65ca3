/*
 * Adds favorite handling to a paged movie list. Each favorite change goes to the favorite use
 * case, which reports through one shared ResponseLiveDataPair: the returned movie goes to
 * movieLiveData and the request state to favoriteResponseLiveData. Subclasses supply only
 * fetchPage, and paging stays in BaseListViewModel. The favorite use case is cleared together with
 * the view model.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.weldetra.data.model.MovieModel;
import com.weldetra.domain.entity.YPYResponse;

import app.domain.movie.FavoriteParams;
import app.domain.movie.FavoriteUseCase;
import app.domain.movie.PagedDataUseCase;
import app.livedata.ResponseLiveDataPair;

import java.util.ArrayList;

/**
 * Paged movie list that also keeps the favorite flags of its movies through the favorite use case.
 */
public abstract class BaseMovieViewModel extends BaseListViewModel<MovieModel> {
    private final FavoriteUseCase favoriteUseCase;
    private final MutableLiveData<MovieModel> movieLiveData = new MutableLiveData<>();
    private final MutableLiveData<YPYResponse> favoriteResponseLiveData = new MutableLiveData<>();
    private final ResponseLiveDataPair<MovieModel> movieSource;

    public BaseMovieViewModel(PagedDataUseCase<MovieModel> pageUseCase, FavoriteUseCase favoriteUseCase) {
        super(pageUseCase);
        this.favoriteUseCase = favoriteUseCase;
        // Built once, so every setFavorite call reports into the same two LiveData, and observers
        // of getMovieLiveData see the latest movie posted.
        this.movieSource = new ResponseLiveDataPair<>(movieLiveData, favoriteResponseLiveData);
    }

    public MutableLiveData<MovieModel> getMovieLiveData() {
        return movieLiveData;
    }

    public void refreshFavorites(ArrayList<MovieModel> movies) {
        favoriteUseCase.refreshFavorites(movies);
    }

    public void setFavorite(MovieModel movie, boolean favorite) {
        favoriteUseCase.execute(new FavoriteParams(movie, favorite), movieSource);
    }

    /**
     * Passes on whatever int the use case returns for the in-list update; this class does not read
     * it.
     */
    public int updateFavoriteInList(ArrayList<MovieModel> movies, long movieId, boolean favorite) {
        return favoriteUseCase.setFavoriteInList(movies, movieId, favorite);
    }

    @Override
    protected void onCleared() {
        // The base class cleans up first, then the favorite use case this class holds is cleared.
        super.onCleared();
        favoriteUseCase.clear();
    }
}
