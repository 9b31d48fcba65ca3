/*
 * Builds a SessionStore from a link use case and a view-count use case. get() takes one of each
 * from its provider and hands them to newInstance, which calls the constructor. create() stores
 * the providers for later get() calls.
 */
package app.viewmodel;

import app.domain.movie.BaseModelUseCase;
import app.domain.movie.MovieLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionStore. Each get() builds a new store with use cases taken from their
 * providers.
 */
public final class SessionFactory implements Factory<SessionStore> {
  private final Provider<MovieLinkUseCase> linkUseCaseProvider;

  private final Provider<BaseModelUseCase> viewCountUseCaseProvider;

  public SessionFactory(Provider<MovieLinkUseCase> linkUseCaseProvider,
      Provider<BaseModelUseCase> viewCountUseCaseProvider) {
    this.linkUseCaseProvider = linkUseCaseProvider;
    this.viewCountUseCaseProvider = viewCountUseCaseProvider;
  }

  @Override
  public SessionStore get() {
    // Returns a new store on every call, and both providers are queried each time.
    return newInstance(linkUseCaseProvider.get(), viewCountUseCaseProvider.get());
  }

  public static SessionStore newInstance(MovieLinkUseCase linkUseCase,
      BaseModelUseCase viewCountUseCase) {
    return new SessionStore(linkUseCase, viewCountUseCase);
  }

  public static SessionFactory create(Provider<MovieLinkUseCase> linkUseCaseProvider,
      Provider<BaseModelUseCase> viewCountUseCaseProvider) {
    return new SessionFactory(linkUseCaseProvider, viewCountUseCaseProvider);
  }
}
