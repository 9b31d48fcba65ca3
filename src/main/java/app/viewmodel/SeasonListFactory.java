package app.viewmodel;

import com.weldetra.data.model.SeasonModel;

import app.domain.movie.PagedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SeasonFactoryViewModel. Each get() builds a new view model with its own paged use case from the
 * provider.
 */
public final class SeasonListFactory implements Factory<SeasonFactoryViewModel> {
  private final Provider<PagedDataUseCase<SeasonModel>> pagedUseCaseProvider;

  public SeasonListFactory(Provider<PagedDataUseCase<SeasonModel>> pagedUseCaseProvider) {
    this.pagedUseCaseProvider = pagedUseCaseProvider;
  }

  @Override
  public SeasonFactoryViewModel get() {
    // The provider is asked on every get(). A provider that returns a new use case each time gives
    // each view model its own.
    return newInstance(pagedUseCaseProvider.get());
  }

  public static SeasonListFactory create(Provider<PagedDataUseCase<SeasonModel>> pagedUseCaseProvider) {
    return new SeasonListFactory(pagedUseCaseProvider);
  }

  /**
   * Builds the view model directly, for callers that already hold the paged use case.
   */
  public static SeasonFactoryViewModel newInstance(PagedDataUseCase<SeasonModel> pagedUseCase) {
    return new SeasonFactoryViewModel(pagedUseCase);
  }
}
