/*
 * Dependency-injection factory that builds a SeriesViewModel2 from a paged series use case. Each
 * get() takes a use case from the provider and passes it to newInstance, and create wraps a
 * provider in a new factory.
 */
package app.viewmodel;

import com.weldetra.data.model.SeriesModel;

import app.domain.movie.PagedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewModelFactory implements Factory<SeriesViewModel2> {
  private final Provider<PagedDataUseCase<SeriesModel>> pagedUseCaseProvider;

  public SeriesViewModelFactory(Provider<PagedDataUseCase<SeriesModel>> pagedUseCaseProvider) {
    this.pagedUseCaseProvider = pagedUseCaseProvider;
  }

  @Override
  public SeriesViewModel2 get() {
    return newInstance(pagedUseCaseProvider.get());
  }

  public static SeriesViewModelFactory create(Provider<PagedDataUseCase<SeriesModel>> pagedUseCaseProvider) {
    return new SeriesViewModelFactory(pagedUseCaseProvider);
  }

  public static SeriesViewModel2 newInstance(PagedDataUseCase<SeriesModel> pagedUseCase) {
    return new SeriesViewModel2(pagedUseCase);
  }
}
