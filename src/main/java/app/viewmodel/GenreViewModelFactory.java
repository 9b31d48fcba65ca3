/*
 * Dependency-injection factory for the genre list view model. Each get() takes a paged genre use
 * case from the provider and builds a new view model through newInstance, while create wraps a
 * provider in a new factory.
 */
package app.viewmodel;

import com.weldetra.data.model.GenreModel;

import app.domain.movie.PagedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenreViewModelFactory implements Factory<GenreViewModel> {
  private final Provider<PagedDataUseCase<GenreModel>> pagedUseCaseProvider;

  public GenreViewModelFactory(Provider<PagedDataUseCase<GenreModel>> pagedUseCaseProvider) {
    this.pagedUseCaseProvider = pagedUseCaseProvider;
  }

  @Override
  public GenreViewModel get() {
    return newInstance(pagedUseCaseProvider.get());
  }

  public static GenreViewModel newInstance(PagedDataUseCase<GenreModel> pagedUseCase) {
    return new GenreViewModel(pagedUseCase);
  }

  public static GenreViewModelFactory create(Provider<PagedDataUseCase<GenreModel>> pagedUseCaseProvider) {
      return new GenreViewModelFactory(pagedUseCaseProvider);
  }
}
