/*
 * Dependency-injection factory for the generic paged use case. Each get() takes a movie repository
 * and a cached list use case from their providers and builds a new paged use case from the pair
 * through newInstance.
 */
package app.domain.movie;

import f.m.a.repository.MovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PagedDataUseCaseFactory<T> implements Factory<PagedDataUseCase<T>> {
  private final Provider<MovieRepository> apiRepositoryProvider;

  private final Provider<CachedListUseCase<T>> useCaseProvider;

  public PagedDataUseCaseFactory(Provider<MovieRepository> apiRepositoryProvider,
      Provider<CachedListUseCase<T>> useCaseProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PagedDataUseCase<T> get() {
    return newInstance(apiRepositoryProvider.get(), useCaseProvider.get());
  }

  /**
   * The caller fixes the element type, so one factory serves a single type that matches the cache
   * use case provider it was given.
   */
  public static <T> PagedDataUseCase<T> newInstance(MovieRepository apiRepository,
       CachedListUseCase<T> useCase) {
    return new PagedDataUseCase<T>(apiRepository, useCase);
  }

  public static <T> PagedDataUseCaseFactory<T> create(
      Provider<MovieRepository> apiRepositoryProvider,
      Provider<CachedListUseCase<T>> useCaseProvider) {
      return new PagedDataUseCaseFactory<>(apiRepositoryProvider, useCaseProvider);
  }
}
