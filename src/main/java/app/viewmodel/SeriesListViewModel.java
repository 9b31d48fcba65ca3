/*
 * Builds GenresViewModel instances. get() pulls a paged movie use case and a favorite use case
 * from their providers and hands both to newInstance, in the order the constructor takes them.
 * create() just keeps the providers; no view model exists until get() is called.
 */
package app.viewmodel;

import com.weldetra.data.model.MovieModel;

import app.domain.movie.FavoriteUseCase;
import app.domain.movie.PagedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GenresViewModel. Each get() builds a new view model with a paged use case and a favorite
 * use case, both taken from their providers.
 */
public final class SeriesListViewModel implements Factory<GenresViewModel> {
  private final Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public SeriesListViewModel(Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.pagedUseCaseProvider = pagedUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public GenresViewModel get() {
    // Each get() yields a new view model, and both providers are queried again, so sharing of use
    // cases follows the providers' own scope.
    return newInstance(pagedUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static GenresViewModel newInstance(PagedDataUseCase<MovieModel> pagedUseCase,
       FavoriteUseCase favoriteUseCase) {
    return new GenresViewModel(pagedUseCase, favoriteUseCase);
  }

  public static SeriesListViewModel create(
      Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
      return new SeriesListViewModel(pagedUseCaseProvider, favoriteUseCaseProvider);
  }
}
