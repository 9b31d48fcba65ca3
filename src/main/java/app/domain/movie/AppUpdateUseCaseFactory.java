/*
 * Dependency-injection factory for the app-update use case. Each get() asks the provider it was
 * given for a repository and builds a new use case through newInstance, while create only wraps a
 * provider in a new factory.
 */
package app.domain.movie;

import app.update.repo.AppUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateUseCaseFactory implements Factory<AppUpdateUseCase> {
  private final Provider<AppUpdateRepository> provider;

  public AppUpdateUseCaseFactory(Provider<AppUpdateRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AppUpdateUseCase get() {
    return newInstance(provider.get());
  }

  public static AppUpdateUseCase newInstance(AppUpdateRepository apiRepository) {
    return new AppUpdateUseCase(apiRepository);
  }

  public static AppUpdateUseCaseFactory create(Provider<AppUpdateRepository> provider) {
      return new AppUpdateUseCaseFactory(provider);
  }
}
