/*
 * Builds AppUpdateViewModel through SplashActivity's injected factory and asks the local API
 * server for update records. A package id the server treats as old must report that an update is
 * needed and link to the current package; the app's own package must not. An unknown id must end
 * with the response state 2. fetch clears the update LiveData before each request, so each wait
 * sees only the new record.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelravo.co.movil.AppTestSupport;
import com.pelravo.co.movil.MovieApplication;
import com.pelravo.co.movil.ui.splash.SplashActivity;
import com.weldetra.data.model.AppUpdateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.usecase.DataParams;

/** The update check as SplashActivity's view model factory builds it, against the API stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateViewModelTest {

    @Test
    public void updateRecordNamesThePackageToRun() throws Exception {
        AppTestSupport.startServer();
        try {
            // Injecting the built but unstarted activity by hand gives it the view model factory
            // without running its lifecycle.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
            ((MovieApplication) RuntimeEnvironment.getApplication()).getComponent().getActivityBuilder()
                    .setActivity(splash).build().inject(splash);
            AppUpdateViewModel model = splash.getViewModelFactory().create(AppUpdateViewModel.class);

            String legacy = "com.pelravo.co.movil.legacy";
            AppUpdateModel record = fetch(model, legacy);
            assertTrue(record.isNeedUpdateApp(legacy));
            // The link is FORMAT_LINK_APP followed by the package to run, which is the current one
            // and not the legacy id that was asked about.
            assertEquals(AppUpdateModel.FORMAT_LINK_APP + "com.pelravo.co.movil", record.getLinkApp());
            assertFalse(fetch(model, splash.getPackageName()).isNeedUpdateApp(splash.getPackageName()));

            model.update(new DataParams("no.such.app"));
            // A failure is seen on the response LiveData, not on the update LiveData, so this wait
            // reads that state.
            AppTestSupport.idleUntil("the failure", () -> model.getResponseLiveData().getValue().getState() == 2);
        } finally {
            AppTestSupport.stopServer();
        }
    }

    private static AppUpdateModel fetch(AppUpdateViewModel model, String idApp) {
        // LiveData keeps its last value, so without clearing it first the wait would return the
        // previous record at once.
        model.getUpdateLiveData().setValue(null);
        model.update(new DataParams(idApp));
        AppTestSupport.idleUntil("the update record", () -> model.getUpdateLiveData().getValue() != null);
        return model.getUpdateLiveData().getValue();
    }
}
