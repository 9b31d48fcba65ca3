package app.ui.splash;

import com.pelravo.co.movil.ui.splash.SplashActivity;

import app.di.component.ActivityComponent;
import app.storage.SharedPrefStorage;
import ui.dialog.DialogManager;
import ui.viewmodel.ViewModelFactory;

/**
 * Field setters for SplashActivity dependencies; each one only assigns the value it is given.
 */
public final class SplashActivityInjector {

    public static final void injectAdController(SplashActivity activity, DialogManager manager) {
        activity.dialogManager = manager;
    }

    /**
     * The preference storage is placed in the field named adManager.
     */
    public static final void injectStorage(SplashActivity activity, SharedPrefStorage storage) {
        activity.adManager = storage;
    }

    public static final void injectConfig(SplashActivity activity, ActivityComponent component) {
        activity.mainComponent = component;
    }

    public static final void injectViewModelFactory(SplashActivity activity, ViewModelFactory factory) {
        activity.viewModelFactory = factory;
    }
}
