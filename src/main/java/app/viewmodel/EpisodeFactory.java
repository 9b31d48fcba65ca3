package app.viewmodel;

import com.weldetra.data.model.EpisodeModel;

import app.domain.movie.PagedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EpisodeViewModel. Each get() builds a new view model with its own paged use case from the
 * provider.
 */
public final class EpisodeFactory implements Factory<EpisodeViewModel> {
  private final Provider<PagedDataUseCase<EpisodeModel>> pagedUseCaseProvider;

  public EpisodeFactory(Provider<PagedDataUseCase<EpisodeModel>> pagedUseCaseProvider) {
    this.pagedUseCaseProvider = pagedUseCaseProvider;
  }

  @Override
  public EpisodeViewModel get() {
    // The provider is asked on every get(). A provider that returns a new use case each time gives
    // each view model its own.
    return newInstance(pagedUseCaseProvider.get());
  }

  public static EpisodeFactory create(Provider<PagedDataUseCase<EpisodeModel>> pagedUseCaseProvider) {
    return new EpisodeFactory(pagedUseCaseProvider);
  }

  /**
   * Builds the view model directly, for callers that already hold the paged use case.
   */
  public static EpisodeViewModel newInstance(PagedDataUseCase<EpisodeModel> pagedUseCase) {
    return new EpisodeViewModel(pagedUseCase);
  }
}
