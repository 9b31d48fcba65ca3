/*
 * Factory behind ChannelViewModel. get() fetches one paged movie use case and one favorite use
 * case from their providers and passes them through newInstance to the constructor. create()
 * simply stores the providers for later get() calls.
 */
package app.viewmodel;

import com.weldetra.data.model.MovieModel;

import app.domain.movie.FavoriteUseCase;
import app.domain.movie.PagedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ChannelViewModel. Each get() builds a new view model with a paged use case and a favorite
 * use case, both taken from their providers.
 */
public final class SeriesViewModel implements Factory<ChannelViewModel> {
  private final Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public SeriesViewModel(Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.pagedUseCaseProvider = pagedUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public ChannelViewModel get() {
    // Each call returns a new view model and asks both providers anew, so any sharing of use cases
    // comes from how the providers are scoped.
    return newInstance(pagedUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static ChannelViewModel newInstance(PagedDataUseCase<MovieModel> pagedUseCase,
       FavoriteUseCase favoriteUseCase) {
    return new ChannelViewModel(pagedUseCase, favoriteUseCase);
  }

  public static SeriesViewModel create(
      Provider<PagedDataUseCase<MovieModel>> pagedUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
      return new SeriesViewModel(pagedUseCaseProvider, favoriteUseCaseProvider);
  }
}
