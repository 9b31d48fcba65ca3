/*
 * Thin repository that passes an app id to the API service and returns its update Observable
 * unchanged, leaving threading and subscription to the caller.
 */
package app.update.repo;

import com.weldetra.data.model.AppUpdateModel;
import com.weldetra.data.repository.app.ApiAppService;

import io.reactivex.Observable;

import javax.inject.Inject;

public final class AppUpdateRepository {

    public final ApiAppService apiService;

    @Inject
    public AppUpdateRepository(ApiAppService apiService) {
        this.apiService = apiService;
    }

    public final Observable<AppUpdateModel> getAppUpdate(String idApp) {

        return apiService.getAppUpdateModel(idApp);
    }
}
