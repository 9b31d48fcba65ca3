package com.weldetra.data.repository.app;

import com.weldetra.data.model.AppUpdateModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The app's update record, looked up by the app's id (its package name).
 */
public interface ApiAppService {

    /**
     * The answer is the bare model, not wrapped in a YPYResult.
     */
    @GET("api/app/{id_app}")
    Observable<AppUpdateModel> getAppUpdateModel(@Path("id_app") String idApp);
}
