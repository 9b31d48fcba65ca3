/*
 * Runs two separate requests. decrypt() sends a MovieLinkModel to the link use case, and
 * updateViewCount() sends a movie id to the view-count use case. Each use case reports through its
 * own ResponseLiveDataPair: link results and their state go to linkLiveData and loadingLiveData,
 * view-count results and their state to viewCountDataLiveData and viewCountLiveData. Both use
 * cases are cleared with the view model.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.weldetra.data.model.BaseModel;
import com.weldetra.data.model.MovieLinkModel;
import com.weldetra.domain.entity.YPYResponse;
import com.weldetra.domain.entity.YPYResult;

import app.domain.movie.BaseModelUseCase;
import app.domain.movie.DetailParams;
import app.domain.movie.MovieLinkParams;
import app.domain.movie.MovieLinkUseCase;
import app.livedata.ResponseLiveDataPair;

import javax.inject.Inject;

/**
 * Resolves a movie link that needs decrypting and records a movie's view count; the link request
 * reports its progress through loadingState.
 */
public final class SessionStore extends ViewModel {

    private final MovieLinkUseCase linkUseCase;
    private final BaseModelUseCase viewCountUseCase;

    private final MutableLiveData<YPYResult<MovieLinkModel>> linkLiveData = new MutableLiveData<>();
    private final MutableLiveData<YPYResponse> loadingLiveData = new MutableLiveData<>();
    /**
     * Filled by the view-count pair but exposed by no getter, so callers see only the state of a
     * view-count request.
     */
    private final MutableLiveData<YPYResult<BaseModel>> viewCountDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<YPYResponse> viewCountLiveData = new MutableLiveData<>();

    private final ResponseLiveDataPair<YPYResult<MovieLinkModel>> linkSource;
    private final ResponseLiveDataPair<YPYResult<BaseModel>> viewCountSource;

    @Inject
    public SessionStore(MovieLinkUseCase linkUseCase, BaseModelUseCase viewCountUseCase) {
        this.linkUseCase = linkUseCase;
        this.viewCountUseCase = viewCountUseCase;
        this.linkSource = new ResponseLiveDataPair<>(linkLiveData, loadingLiveData);
        this.viewCountSource = new ResponseLiveDataPair<>(viewCountDataLiveData, viewCountLiveData);
    }

    public void decrypt(MovieLinkModel link) {
        linkUseCase.execute(new MovieLinkParams(link), linkSource);
    }

    public void updateViewCount(long movieId) {
        // The second DetailParams argument is fixed at 1 for every call.
        viewCountUseCase.execute(new DetailParams(movieId, 1), viewCountSource);
    }

    public LiveData<YPYResult<MovieLinkModel>> linkResult() {
        return linkLiveData;
    }

    /**
     * Gives the state of the view-count request, not its BaseModel result.
     */
    public LiveData<YPYResponse> viewCountResult() {
        return viewCountLiveData;
    }

    /**
     * Reports decrypt() progress only; view-count requests never post here.
     */
    public LiveData<YPYResponse> loadingState() {
        return loadingLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        linkUseCase.clear();
        viewCountUseCase.clear();
    }
}
