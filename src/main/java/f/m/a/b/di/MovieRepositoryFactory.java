/*
 * Lets Dagger build the MovieRepository. get() takes an ApiService from its provider and passes it
 * through the static method to NetworkModule.provideMovieRepository. The static method rejects a
 * null result and can also be called directly with a module and a service, without a factory
 * instance.
 */
package f.m.a.b.di;

import com.weldetra.data.repository.ApiService;
import f.m.a.repository.MovieRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkModule.provideMovieRepository: each get() asks the module again, with what the providers give at that call.
 */
public final class MovieRepositoryFactory implements Factory<MovieRepository> {
  private final NetworkModule module;

  private final Provider<ApiService> apiServiceProvider;

  public MovieRepositoryFactory(NetworkModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MovieRepository get() {
    // A service is obtained from the provider on each call, and this class holds no repository.
    return provideMovieRepository(module, apiServiceProvider.get());
  }

  public static MovieRepositoryFactory create(NetworkModule module, Provider<ApiService> apiServiceProvider) {
    return new MovieRepositoryFactory(module, apiServiceProvider);
  }

  public static MovieRepository provideMovieRepository(NetworkModule instance, ApiService apiService) {
    // If the module hands back null, Preconditions throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMovieRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
