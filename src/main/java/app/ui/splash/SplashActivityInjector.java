/*
 * Static setters that assign SplashActivity's dialog manager, SharedPrefStorage, activity
 * component and view model factory fields. Each call only stores its argument, null included, so
 * the calls do not depend on one another and can run in any order.
 */
package app.ui.splash;

import com.pelravo.co.movil.ui.splash.SplashActivity;

import app.di.component.ActivityComponent;
import app.storage.SharedPrefStorage;
import ui.dialog.DialogManager;
import ui.viewmodel.ViewModelFactory;

public final class SplashActivityInjector {

    public static final void injectDialogManager(SplashActivity activity, DialogManager manager) {
        activity.dialogManager = manager;
    }

    public static final void injectStorage(SplashActivity activity, SharedPrefStorage storage) {
        activity.sharedPrefStorage = storage;
    }

    public static final void injectActivityComponent(SplashActivity activity, ActivityComponent component) {
        activity.activityComponent = component;
    }

    public static final void injectViewModelFactory(SplashActivity activity, ViewModelFactory factory) {
        activity.viewModelFactory = factory;
    }
}
