/*
 * Dependency-injection factory for the link-resolving use case. Each get() takes a movie
 * repository from the provider and builds a new use case through newInstance; create wraps a
 * provider in a new factory.
 */
package app.domain.movie;

import f.m.a.repository.MovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieLinkUseCaseFactory implements Factory<MovieLinkUseCase> {
  private final Provider<MovieRepository> provider;

  public MovieLinkUseCaseFactory(Provider<MovieRepository> provider) {
    this.provider = provider;
  }

  @Override
  public MovieLinkUseCase get() {
    return newInstance(provider.get());
  }

  public static MovieLinkUseCase newInstance(MovieRepository apiRepository) {
    return new MovieLinkUseCase(apiRepository);
  }

  public static MovieLinkUseCaseFactory create(Provider<MovieRepository> provider) {
      return new MovieLinkUseCaseFactory(provider);
  }
}
