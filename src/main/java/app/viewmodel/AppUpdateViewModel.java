/*
 * Screen state for app updates and cache setup. It runs the update use case and the cache-clearing
 * use case and exposes their outcomes through LiveData. Each use case is given a pair holding its
 * own data LiveData, and both pairs are built on the same response LiveData instance. Clearing the
 * view model clears both use cases.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.weldetra.data.model.AppUpdateModel;
import com.weldetra.domain.entity.YPYResponse;

import app.domain.movie.AppUpdateUseCase;
import app.domain.movie.ClearCacheUseCase;
import app.livedata.ResponseLiveDataPair;
import app.usecase.DataParams;
import app.usecase.Empty;
import app.usecase.EmptyParams;

import javax.inject.Inject;

public final class AppUpdateViewModel extends ViewModel {

    private final AppUpdateUseCase updateUseCase;
    private MutableLiveData<AppUpdateModel> updateLiveData;
    private MutableLiveData<Empty> cacheLiveData;
    private MutableLiveData<YPYResponse> responseLiveData;

    /**
     * Passed as the second argument to every execute call of the update use case; it holds the
     * update LiveData and the shared response LiveData.
     */
    private final ResponseLiveDataPair<AppUpdateModel> updateSource;
    private final ResponseLiveDataPair<Empty> cacheSource;

    /**
     * A single params object that every initCache call reuses, because this request carries no
     * data.
     */
    private EmptyParams initCacheParams = new EmptyParams();

    private final ClearCacheUseCase initCacheUseCase;

    @Inject
    public AppUpdateViewModel(AppUpdateUseCase updateAppUserCase, ClearCacheUseCase initCacheUserCase) {
        this.updateUseCase = updateAppUserCase;
        this.initCacheUseCase = initCacheUserCase;

        this.updateLiveData = new MutableLiveData<>();
        this.responseLiveData = new MutableLiveData<>();
        this.cacheLiveData = new MutableLiveData<>();


        this.updateSource = new ResponseLiveDataPair<>(this.updateLiveData, this.responseLiveData);
        this.cacheSource = new ResponseLiveDataPair<>(this.cacheLiveData, this.responseLiveData);
    }

    public MutableLiveData<AppUpdateModel> getUpdateLiveData() {
        return updateLiveData;
    }

    /**
     * Forwards the request unchanged; results arrive through updateSource instead of a return
     * value.
     */
    public void update(DataParams input) {
        updateUseCase.execute(input, updateSource);
    }

    public MutableLiveData<Empty> getCacheLiveData() {
        return cacheLiveData;
    }

    public MutableLiveData<YPYResponse> getResponseLiveData() {
        return responseLiveData;
    }

    public void initCache() {
        initCacheUseCase.execute(initCacheParams, cacheSource);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        updateUseCase.clear();
        initCacheUseCase.clear();
    }

}
