/*
 * Static setters that write injected dependencies straight into MainActivity's fields: the dialog
 * manager, the cache repository, the activity component, the SessionStore held as
 * openMovieViewModel, and the view model factory. Each call only assigns its own field, storing
 * the argument as given (null included), so the calls can be made in any order.
 */
package app.ui.main;

import com.pelravo.co.movil.ui.main.MainActivity;

import app.cache.CacheRepository;
import app.di.component.ActivityComponent;
import app.viewmodel.SessionStore;
import ui.dialog.DialogManager;
import ui.viewmodel.ViewModelFactory;

public final class MainActivityInjector {

   public static final void injectDialogManager(MainActivity activity, DialogManager manager) {
      activity.dialogManager = manager;
   }

   public static final void injectCache(MainActivity activity, CacheRepository manager) {
      activity.cacheManager = manager;
   }

   public static final void injectActivityComponent(MainActivity activity, ActivityComponent component) {
      activity.activityComponent = component;
   }

   public static final void injectOpenMovieViewModel(MainActivity activity, SessionStore store) {
      activity.openMovieViewModel = store;
   }

   public static final void injectViewModelFactory(MainActivity activity, ViewModelFactory factory) {
      activity.viewModelFactory = factory;
   }
}
