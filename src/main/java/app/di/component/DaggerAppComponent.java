/*
 * Wires the app's object graph by hand in the shape of Dagger output, in two levels. The
 * application level builds storage, network, cache and repository providers once. An inner
 * per-activity level builds use case and view model providers on top of them and fills the splash
 * and main activities. AppComponentFactoryImpl creates the component from a Context, and
 * initialize then assigns every application provider. getActivityBuilder hands out builders whose
 * ActivityComponentImpl reads those providers through the static accessors. Application providers
 * are wrapped in DoubleCheck, so each yields one instance per component, while the activity-level
 * providers get no memoizing here.
 */
package app.di.component;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import app.cache.CacheDataModel;
import app.cache.CacheDirectory;
import app.cache.CacheRepository;
import f.m.a.b.di.ApiServiceFactory;
import f.m.a.b.di.AppRepositoryFactory;
import f.m.a.b.di.AppServiceFactory;
import f.m.a.b.di.CacheDataModelFactory;
import f.m.a.b.di.CacheDirectoryFactory;
import f.m.a.b.di.CacheRepositoryFactory;
import f.m.a.b.di.CoreModule;
import f.m.a.b.di.MovieRepositoryFactory;
import f.m.a.b.di.NetworkModule;
import f.m.a.b.di.OkHttpClientFactory;
import f.m.a.b.di.RequestSignatureFactory;
import f.m.a.b.di.StorageFactory;
import app.domain.movie.AppUpdateUseCase;
import app.domain.movie.AppUpdateUseCaseFactory;
import app.domain.movie.BaseModelUseCase;
import app.domain.movie.BaseModelUseCaseFactory;
import app.domain.movie.CachedListUseCase;
import app.domain.movie.CachedListUseCaseFactory;
import app.domain.movie.ClearCacheUseCase;
import app.domain.movie.ClearCacheUseCaseFactory;
import app.domain.movie.FavoriteUseCase;
import app.domain.movie.FavoriteUseCaseFactory;
import app.domain.movie.MovieLinkUseCase;
import app.domain.movie.MovieLinkUseCaseFactory;
import app.domain.movie.PagedDataUseCase;
import app.domain.movie.PagedDataUseCaseFactory;
import app.network.SignatureHelper;
import f.m.a.repository.MovieRepository;
import app.storage.LocalStorage;
import app.storage.SharedPrefStorage;
import app.storage.SharedPrefStorage_Factory;
import app.ui.main.MainActivityInjector;
import app.ui.splash.SplashActivityInjector;
import app.update.repo.AppUpdateRepository;
import app.viewmodel.AppUpdateViewModel;
import app.viewmodel.AppUpdateViewModelFactory;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.ChannelViewModel;
import app.viewmodel.ConfigViewModel;
import app.viewmodel.EpisodeFactory;
import app.viewmodel.EpisodeViewModel;
import app.viewmodel.FavoriteMovieViewModel;
import app.viewmodel.FavoriteMovieViewModelFactory;
import app.viewmodel.GenreViewModel;
import app.viewmodel.GenreViewModelFactory;
import app.viewmodel.GenresViewModel;
import app.viewmodel.MovieDetailViewModel;
import app.viewmodel.MovieListViewModel;
import app.viewmodel.MovieViewModel;
import app.viewmodel.MovieViewModelFactory;
import app.viewmodel.SeasonFactoryViewModel;
import app.viewmodel.SeasonListFactory;
import app.viewmodel.SeriesListViewModel;
import app.viewmodel.SeriesViewModel;
import app.viewmodel.SeriesViewModel2;
import app.viewmodel.SeriesViewModelFactory;
import app.viewmodel.SessionFactory;
import app.viewmodel.SessionStore;
import com.google.common.collect.ImmutableMap;
import com.pelravo.co.movil.ui.main.MainActivity;
import com.pelravo.co.movil.ui.splash.SplashActivity;
import com.weldetra.data.model.EpisodeModel;
import com.weldetra.data.model.GenreModel;
import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.SeasonModel;
import com.weldetra.data.model.SeriesModel;
import com.weldetra.data.repository.ApiService;
import com.weldetra.data.repository.app.ApiAppService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ui.dialog.DialogManager;
import ui.viewmodel.ViewModelFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Application-level providers, assigned only in initialize; until the constructor returns they
   * are null.
   */
  private Provider<CacheDirectory> cacheDirectoryProvider;

  private Provider<Context> contextProvider;

  private Provider<CacheDataModel> cacheDataModelProvider;

  private Provider<CacheRepository> cacheRepositoryProvider;

  private Provider<LocalStorage> localStorageProvider;

  private Provider<SharedPrefStorage> sharedPrefStorageProvider;

  private Provider<ApiAppService> apiAppServiceProvider;

  private Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private Provider<SignatureHelper> signatureHelperProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<MovieRepository> movieRepositoryProvider;

  /**
   * Private, so instances come only through factory(), which always supplies new CoreModule and
   * NetworkModule objects.
   */
  private DaggerAppComponent(CoreModule coreModuleParam, NetworkModule networkModuleParam,
      Context contextParam) {

    initialize(coreModuleParam, networkModuleParam, contextParam);
  }

  /**
   * Returns a new factory on each call; every create on it builds a separate graph with its own
   * set of memoized instances.
   */
  public static AppComponent.Factory factory() {
    return new AppComponentFactoryImpl();
  }

  @Override
  public MovieRepository getMovieRepository() {
     // DoubleCheck memoizes this provider, so every call on one component returns the same
     // repository, built on the first call.
     return movieRepositoryProvider.get();
  }

  /**
   * These static accessors let ActivityComponentImpl reuse this component's providers, so
   * activity-level objects receive the same memoized instances the application level holds.
   */
  private static Provider<MovieRepository> getMovieRepositoryProvider(
      DaggerAppComponent instance) {
    return instance.movieRepositoryProvider;
  }

  private static Provider<SharedPrefStorage> getSharedPrefStorageProvider(
      DaggerAppComponent instance) {
    return instance.sharedPrefStorageProvider;
  }

  private static Provider<AppUpdateRepository> getAppUpdateRepositoryProvider(
      DaggerAppComponent instance) {
    return instance.appUpdateRepositoryProvider;
  }

  @Override
  public SharedPrefStorage getSharedPrefStorage() {
      // Same memoized instance on every call; it is built from the local storage provider the
      // first time.
      return sharedPrefStorageProvider.get();
  }

  private static Provider<CacheRepository> getCacheRepositoryProvider(DaggerAppComponent instance) {
    return instance.cacheRepositoryProvider;
  }

  @Override
  public ActivityComponent.Builder getActivityBuilder() {
    // A new builder on each call; being an inner class, it builds activity components that read
    // this component's providers.
    return new ActivityComponentBuilderImpl();
  }

  // Each provider is created after the providers it depends on.
  private void initialize(final CoreModule coreModuleParam, final NetworkModule networkModuleParam,
      final Context contextParam) {
    // One context provider feeds the storage, cache directory and HTTP client providers, so all
    // three see the context passed to create.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.localStorageProvider = DoubleCheck
        .provider(StorageFactory.create(coreModuleParam, contextProvider));
    this.sharedPrefStorageProvider = DoubleCheck
        .provider(SharedPrefStorage_Factory.create(localStorageProvider));
    this.signatureHelperProvider = DoubleCheck
        .provider(RequestSignatureFactory.create(networkModuleParam));
    // A single memoized OkHttpClient provider is handed to both the API service and the app
    // service providers, so both share one client.
    this.okHttpClientProvider = DoubleCheck
        .provider(OkHttpClientFactory.create(networkModuleParam, contextProvider, signatureHelperProvider));
    this.apiServiceProvider = DoubleCheck
        .provider(ApiServiceFactory.create(networkModuleParam, okHttpClientProvider));
    // The movie repository chain uses only network providers and the cache chain below uses only
    // core ones, so neither chain reads the other's fields.
    this.movieRepositoryProvider = DoubleCheck
        .provider(MovieRepositoryFactory.create(networkModuleParam, apiServiceProvider));
    // Cache chain from the context: directory, then data model over it, then the repository over
    // that.
    this.cacheDirectoryProvider = DoubleCheck.provider(CacheDirectoryFactory.create(coreModuleParam, contextProvider));
    this.cacheDataModelProvider = DoubleCheck.provider(CacheDataModelFactory.create(coreModuleParam, cacheDirectoryProvider));
    this.cacheRepositoryProvider = DoubleCheck
        .provider(CacheRepositoryFactory.create(coreModuleParam, cacheDataModelProvider));
    this.apiAppServiceProvider = DoubleCheck
        .provider(AppServiceFactory.create(networkModuleParam, okHttpClientProvider));
    // The update repository sits on the app service, which in turn uses the shared HTTP client.
    this.appUpdateRepositoryProvider = DoubleCheck
        .provider(AppRepositoryFactory.create(networkModuleParam, apiAppServiceProvider));
  }

  private static final class AppComponentFactoryImpl implements AppComponent.Factory {
    @Override
    public AppComponent create(Context contextParam) {
      // A null context throws NullPointerException here, before any provider exists.
      Preconditions.checkNotNull(contextParam);
      return new DaggerAppComponent(new CoreModule(), new NetworkModule(), contextParam);
    }
  }

  private final class ActivityComponentBuilderImpl implements ActivityComponent.Builder {
    private AppCompatActivity activity;

    @Override
    public ActivityComponentBuilderImpl setActivity(AppCompatActivity instance) {
      // checkNotNull throws on null, so a set activity is never null; returning this allows
      // chained calls.
      this.activity = Preconditions.checkNotNull(instance);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when setActivity was never called, so no component is built
      // without an activity.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      return new ActivityComponentImpl(activity);
    }
  }

  /**
   * Per-activity graph: stores the activity for dialog managers, builds use case and view model
   * providers in initialize, and exposes the view models as a class-keyed map to ViewModelFactory.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private Provider<GenreViewModel> genreViewModelProvider;

    private Provider<AppUpdateUseCase> appUpdateUseCaseProvider;

    private Provider<ClearCacheUseCase> clearCacheUseCaseProvider;

    private Provider<AppUpdateViewModel> appUpdateViewModelProvider;

    private Provider<GenresViewModel> genresViewModelProvider;

    private Provider<ChannelViewModel> channelViewModelProvider;

    private Provider<CategoryViewModel> categoryViewModelProvider;

    private Provider<FavoriteMovieViewModel> favoriteMovieViewModelProvider;

    private Provider<MovieViewModel> movieViewModelProvider;

    private Provider<MovieDetailViewModel> movieDetailViewModelProvider;

    private Provider<MovieLinkUseCase> movieLinkUseCaseProvider;

    private Provider<BaseModelUseCase> viewCountUseCaseProvider;

    private Provider<SessionStore> sessionStoreProvider;

    private Provider<SeriesViewModel2> seriesViewModelProvider;

    /**
     * Read only by createDialogManager.
     */
    private final AppCompatActivity activity;

    /**
     * Each model type gets its own CachedListUseCase provider, and a PagedDataUseCase provider
     * built from the movie repository plus that cache provider.
     */
    private Provider<CachedListUseCase<GenreModel>> genreFactoryProvider;
    private Provider<PagedDataUseCase<GenreModel>> genreListProvider;
    private Provider<CachedListUseCase<MovieModel>> movieFactoryProvider;
    private Provider<PagedDataUseCase<MovieModel>> movieListProvider;

    private Provider<FavoriteUseCase> favoriteUseCaseProvider;

    private Provider<CachedListUseCase<SeriesModel>> seriesFactoryProvider;
    private Provider<PagedDataUseCase<SeriesModel>> seriesListProvider;

    private Provider<CachedListUseCase<SeasonModel>> seasonFactoryProvider;
    private Provider<PagedDataUseCase<SeasonModel>> seasonListProvider;
    private Provider<CachedListUseCase<EpisodeModel>> episodeFactoryProvider;
    private Provider<PagedDataUseCase<EpisodeModel>> episodeListProvider;

    private Provider<EpisodeViewModel> episodeViewModelProvider;
    private Provider<SeasonFactoryViewModel> seasonViewModelProvider;

    private ActivityComponentImpl(AppCompatActivity activityParam) {
        activity = activityParam;

        initialize(activityParam);
    }

    /**
     * Fills MainActivity in this order: the component itself, a directly built session store, a
     * new view model factory, the shared cache repository and a new dialog manager; returns the
     * same activity.
     */
    private MainActivity injectMainActivity(MainActivity mainActivity) {
        MainActivityInjector.injectActivityComponent(mainActivity, this);
        MainActivityInjector.injectOpenMovieViewModel(mainActivity, createSessionStore());
        MainActivityInjector.injectViewModelFactory(mainActivity, createViewModelFactory());
        // DaggerAppComponent.this names the enclosing component; get() on its memoized provider
        // returns the one cache repository of that component.
        MainActivityInjector.injectCache(mainActivity, getCacheRepositoryProvider(DaggerAppComponent.this).get());
        MainActivityInjector.injectDialogManager(mainActivity, createDialogManager());
        return mainActivity;
    }

    /**
     * The splash activity gets the component, a dialog manager, the shared preference storage and
     * a view model factory, but no cache or session store.
     */
    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
        SplashActivityInjector.injectActivityComponent(splashActivity, this);
        SplashActivityInjector.injectDialogManager(splashActivity, createDialogManager());
        SplashActivityInjector.injectStorage(splashActivity, getSharedPrefStorageProvider(DaggerAppComponent.this).get());
        SplashActivityInjector.injectViewModelFactory(splashActivity, createViewModelFactory());
        return splashActivity;
    }

    /**
     * Each call creates a new dialog manager, so the splash and main activities do not share one.
     */
    private DialogManager createDialogManager() {
        return new DialogManager(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AppCompatActivity activityParam) {

        // Genre chain: cache use case, then paged data use case, then view model provider. Each
        // step reads the field assigned just before it, so reordering a chain would hand a factory
        // a null provider.
        genreFactoryProvider = CachedListUseCaseFactory.create(getCacheRepositoryProvider(DaggerAppComponent.this));
        genreListProvider = PagedDataUseCaseFactory.create(getMovieRepositoryProvider(DaggerAppComponent.this), genreFactoryProvider);
        genreViewModelProvider = GenreViewModelFactory.create(genreListProvider);

        // The update view model takes two use cases built from application-level repositories: one
        // over the update repository, one over the cache repository.
        appUpdateUseCaseProvider = AppUpdateUseCaseFactory.create(getAppUpdateRepositoryProvider(DaggerAppComponent.this));
        clearCacheUseCaseProvider = ClearCacheUseCaseFactory.create(getCacheRepositoryProvider(DaggerAppComponent.this));
        appUpdateViewModelProvider = AppUpdateViewModelFactory
                .create(appUpdateUseCaseProvider, clearCacheUseCaseProvider);

        // movieListProvider below feeds five view model providers, and favoriteUseCaseProvider
        // feeds six.
        movieFactoryProvider = CachedListUseCaseFactory.create(getCacheRepositoryProvider(DaggerAppComponent.this));
        movieListProvider = PagedDataUseCaseFactory.create(getMovieRepositoryProvider(DaggerAppComponent.this), movieFactoryProvider);

        favoriteUseCaseProvider = FavoriteUseCaseFactory.create(getCacheRepositoryProvider(DaggerAppComponent.this));

        // These five take the same list and favorite providers and differ only in the factory that
        // builds each.
        genresViewModelProvider = SeriesListViewModel.create(movieListProvider, favoriteUseCaseProvider);
        channelViewModelProvider = SeriesViewModel.create(movieListProvider, favoriteUseCaseProvider);
        categoryViewModelProvider = MovieListViewModel.create(movieListProvider, favoriteUseCaseProvider);
        favoriteMovieViewModelProvider = FavoriteMovieViewModelFactory.create(movieListProvider, favoriteUseCaseProvider);
        movieViewModelProvider = MovieViewModelFactory.create(movieListProvider, favoriteUseCaseProvider);
        movieDetailViewModelProvider = ConfigViewModel.create(favoriteUseCaseProvider);

        // Both use cases wrap the movie repository provider and feed the session store provider
        // below.
        movieLinkUseCaseProvider = MovieLinkUseCaseFactory.create(getMovieRepositoryProvider(DaggerAppComponent.this));
        viewCountUseCaseProvider =  BaseModelUseCaseFactory.create(getMovieRepositoryProvider(DaggerAppComponent.this));
        // The session store in the view model map is built from providers, while createSessionStore
        // builds a separate one directly.
        sessionStoreProvider = SessionFactory
                .create(movieLinkUseCaseProvider, viewCountUseCaseProvider);

        // Series, season and episode follow the same three-step shape as genres, each with its own
        // cache use case provider over the shared cache repository.
        seriesFactoryProvider = CachedListUseCaseFactory.create(getCacheRepositoryProvider(DaggerAppComponent.this));
        seriesListProvider = PagedDataUseCaseFactory.create(getMovieRepositoryProvider(DaggerAppComponent.this), seriesFactoryProvider);
        seriesViewModelProvider = SeriesViewModelFactory.create(seriesListProvider);

        seasonFactoryProvider = CachedListUseCaseFactory.create(getCacheRepositoryProvider(DaggerAppComponent.this));
        seasonListProvider = PagedDataUseCaseFactory.create(getMovieRepositoryProvider(DaggerAppComponent.this), seasonFactoryProvider);
        seasonViewModelProvider = SeasonListFactory.create(seasonListProvider);

        episodeFactoryProvider = CachedListUseCaseFactory.create(getCacheRepositoryProvider(DaggerAppComponent.this));
        episodeListProvider = PagedDataUseCaseFactory.create(getMovieRepositoryProvider(DaggerAppComponent.this), episodeFactoryProvider);
        episodeViewModelProvider = EpisodeFactory.create(episodeListProvider);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        // Delegates and drops the returned activity, since its fields are already filled in place.
        injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    /**
     * Builds a new immutable map on each call, with twelve entries matching the expected size. The
     * raw Provider casts let typed providers sit under Provider<ViewModel>. ImmutableMap rejects
     * duplicate keys at build, so each class may appear only once.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelMap() {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(12)
                .put(GenreViewModel.class, (Provider) genreViewModelProvider)
                .put(AppUpdateViewModel.class, (Provider) appUpdateViewModelProvider)
                .put(GenresViewModel.class, (Provider) genresViewModelProvider)
                .put(ChannelViewModel.class, (Provider) channelViewModelProvider)
                .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
                .put(FavoriteMovieViewModel.class, (Provider) favoriteMovieViewModelProvider)
                .put(MovieViewModel.class, (Provider) movieViewModelProvider)
                .put(MovieDetailViewModel.class, (Provider) movieDetailViewModelProvider)
                .put(SessionStore.class, (Provider) sessionStoreProvider)
                .put(SeriesViewModel2.class, (Provider) seriesViewModelProvider)
                .put(SeasonFactoryViewModel.class, (Provider) seasonViewModelProvider)
                .put(EpisodeViewModel.class, (Provider) episodeViewModelProvider)
                .build();
    }

    /**
     * Each call makes a new store and two new use cases; both use cases hold the component's
     * single memoized movie repository.
     */
    private SessionStore createSessionStore() {
        return new SessionStore(createMovieLinkUseCase(), createViewCountUseCase());
    }

    private MovieLinkUseCase createMovieLinkUseCase() {
        return new MovieLinkUseCase(getMovieRepositoryProvider(DaggerAppComponent.this).get());
    }

    private BaseModelUseCase createViewCountUseCase() {
        return new BaseModelUseCase(getMovieRepositoryProvider(DaggerAppComponent.this).get());
    }

    private ViewModelFactory createViewModelFactory() {
        // Each call wraps a freshly built map, so the splash and main activities get separate
        // factories over the same providers.
        return new ViewModelFactory(getViewModelMap());
    }
  }
}
