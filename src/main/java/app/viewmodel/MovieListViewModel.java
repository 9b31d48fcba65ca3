/*
 * Factory that builds a CategoryViewModel. get() takes one paged use case and one favorite use
 * case from their providers and passes them to newInstance, which calls the constructor. create()
 * only wraps the two providers, and nothing is built until get() runs.
 */
package app.viewmodel;

import com.weldetra.data.model.MovieModel;

import app.domain.movie.FavoriteUseCase;
import app.domain.movie.PagedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CategoryViewModel. Each get() builds a new view model with a paged use case and a favorite
 * use case, both taken from their providers.
 */
public final class MovieListViewModel implements Factory<CategoryViewModel> {
  private final Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public MovieListViewModel(Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.pagedUseCaseProvider = pagedUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Both providers are asked again on every call, so whether two view models share a use case
    // depends on how each provider is scoped.
    return newInstance(pagedUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static CategoryViewModel newInstance(PagedDataUseCase<MovieModel> pagedUseCase,
       FavoriteUseCase favoriteUseCase) {
    return new CategoryViewModel(pagedUseCase, favoriteUseCase);
  }

  public static MovieListViewModel create(
      Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
      return new MovieListViewModel(pagedUseCaseProvider, favoriteUseCaseProvider);
  }
}
