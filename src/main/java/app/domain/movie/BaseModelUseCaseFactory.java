/*
 * Dependency-injection factory for the movie-view use case. Each get() takes a movie repository
 * from the provider and builds a new use case through newInstance; create wraps a provider in a
 * new factory.
 */
package app.domain.movie;

import f.m.a.repository.MovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseModelUseCaseFactory implements Factory<BaseModelUseCase> {
  private final Provider<MovieRepository> provider;

  public BaseModelUseCaseFactory(Provider<MovieRepository> provider) {
    this.provider = provider;
  }

  @Override
  public BaseModelUseCase get() {
    return newInstance(provider.get());
  }

  public static BaseModelUseCase newInstance(MovieRepository apiRepository) {
    return new BaseModelUseCase(apiRepository);
  }

  public static BaseModelUseCaseFactory create(Provider<MovieRepository> provider) {
      return new BaseModelUseCaseFactory(provider);
  }
}
