/*
 * Dependency-injection factory for the app-update view model. Each get() takes an update use case
 * and a cache-clearing use case from their providers and builds a new view model through
 * newInstance.
 */
package app.viewmodel;

import app.domain.movie.AppUpdateUseCase;
import app.domain.movie.ClearCacheUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateViewModelFactory implements Factory<AppUpdateViewModel> {
  private final Provider<AppUpdateUseCase> updateUseCaseProvider;

  private final Provider<ClearCacheUseCase> initCacheUseCaseProvider;

  public AppUpdateViewModelFactory(Provider<AppUpdateUseCase> updateUseCaseProvider,
      Provider<ClearCacheUseCase> initCacheUseCaseProvider) {
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.initCacheUseCaseProvider = initCacheUseCaseProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    return newInstance(updateUseCaseProvider.get(), initCacheUseCaseProvider.get());
  }

  /**
   * Argument order matters: the update use case comes first and the cache use case second,
   * matching the view model constructor.
   */
  public static AppUpdateViewModel newInstance(AppUpdateUseCase useCase,
       ClearCacheUseCase cacheUseCase) {
    return new AppUpdateViewModel(useCase, cacheUseCase);
  }

  public static AppUpdateViewModelFactory create(
      Provider<AppUpdateUseCase> updateUseCaseProvider,
      Provider<ClearCacheUseCase> initCacheUseCaseProvider) {
      return new AppUpdateViewModelFactory(updateUseCaseProvider, initCacheUseCaseProvider);
  }
}
