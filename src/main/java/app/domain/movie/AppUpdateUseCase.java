/*
 * Supplies the app-update stream for a request by passing only the request's payload, read with
 * getData, to the update repository. The repository is injected once and kept for the use case's
 * lifetime.
 */
package app.domain.movie;

import com.weldetra.data.model.AppUpdateModel;

import app.update.repo.AppUpdateRepository;
import app.usecase.DataParams;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public final class AppUpdateUseCase extends ObservableUseCase<DataParams, AppUpdateModel> {

    private final AppUpdateRepository apiRepository;

    @Inject
    public AppUpdateUseCase(AppUpdateRepository apiRepository) {
        this.apiRepository = apiRepository;
    }

    @Override
    public Observable<AppUpdateModel> buildDataStream(DataParams input) {
        return apiRepository.getAppUpdate(input.getData());
    }
}
