/*
 * Dependency-injection factory for the genre-filtered movie view model. Each get() takes a paged
 * movie use case and a favorite use case from their providers and builds a new view model through
 * newInstance. create wraps the two providers in a new factory.
 */
package app.viewmodel;

import com.weldetra.data.model.MovieModel;

import app.domain.movie.FavoriteUseCase;
import app.domain.movie.PagedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteMovieViewModelFactory implements Factory<FavoriteMovieViewModel> {
  private final Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public FavoriteMovieViewModelFactory(Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.pagedUseCaseProvider = pagedUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public FavoriteMovieViewModel get() {
    return newInstance(pagedUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  /**
   * The paged use case comes first and the favorite use case second, matching the view model
   * constructor.
   */
  public static FavoriteMovieViewModel newInstance(PagedDataUseCase<MovieModel> pagedUseCase,
       FavoriteUseCase favoriteUseCase) {
    return new FavoriteMovieViewModel(pagedUseCase, favoriteUseCase);
  }

  public static FavoriteMovieViewModelFactory create(
      Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
      return new FavoriteMovieViewModelFactory(pagedUseCaseProvider, favoriteUseCaseProvider);
  }
}
