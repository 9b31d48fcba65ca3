/*
 * Lets Dagger build the AppUpdateRepository. get() takes an ApiAppService from its provider and
 * hands it through the static method to NetworkModule.provideAppUpdateRepository. The static
 * method turns a null result into an exception and can be used on its own with a module and a
 * service.
 */
package f.m.a.b.di;

import app.update.repo.AppUpdateRepository;
import com.weldetra.data.repository.app.ApiAppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkModule.provideAppUpdateRepository: each get() asks the module again, with what the providers give at that call.
 */
public final class AppRepositoryFactory implements Factory<AppUpdateRepository> {
  private final NetworkModule module;

  private final Provider<ApiAppService> appServiceProvider;

  public AppRepositoryFactory(NetworkModule module, Provider<ApiAppService> appServiceProvider) {
    this.module = module;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public AppUpdateRepository get() {
    // The service provider is asked again on each call, and no repository is stored here.
    return provideAppUpdateRepository(module, appServiceProvider.get());
  }

  public static AppRepositoryFactory create(NetworkModule module, Provider<ApiAppService> appServiceProvider) {
    return new AppRepositoryFactory(module, appServiceProvider);
  }

  public static AppUpdateRepository provideAppUpdateRepository(NetworkModule instance, ApiAppService appService) {
    // If the module returns null, Preconditions throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppUpdateRepository(appService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
