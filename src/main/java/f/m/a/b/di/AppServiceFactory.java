/*
 * Lets Dagger build the ApiAppService. get() draws an OkHttpClient from its provider and passes it
 * through the static method to NetworkModule.provideAppService. The static method refuses a null
 * result and also works without a factory instance, given a module and a client.
 */
package f.m.a.b.di;

import com.weldetra.data.repository.app.ApiAppService;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkModule.provideAppService: each get() asks the module again, with what the providers give at that call.
 */
public final class AppServiceFactory implements Factory<ApiAppService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiAppService get() {
    // The client provider is consulted on each call, and the service is not kept here.
    return provideAppService(module, clientProvider.get());
  }

  public static AppServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new AppServiceFactory(module, clientProvider);
  }

  public static ApiAppService provideAppService(NetworkModule instance, OkHttpClient client) {
    // A null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
