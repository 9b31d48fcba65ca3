package app.viewmodel;

import app.domain.movie.FavoriteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MovieDetailViewModel. Each get() builds a new view model with a favorite use
 * case taken from its provider.
 */
public final class ConfigViewModel implements Factory<MovieDetailViewModel> {
  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public ConfigViewModel(Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public MovieDetailViewModel get() {
    // The provider is asked on every get(), so each view model holds whatever instance the
    // provider supplies.
    return newInstance(favoriteUseCaseProvider.get());
  }

  /**
   * Builds the view model directly, for callers that already hold the use case.
   */
  public static MovieDetailViewModel newInstance(FavoriteUseCase favoriteUseCase) {
    return new MovieDetailViewModel(favoriteUseCase);
  }

  public static ConfigViewModel create(Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new ConfigViewModel(favoriteUseCaseProvider);
  }
}
