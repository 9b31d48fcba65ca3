/*
 * Lets Dagger build the ApiService. get() takes an OkHttpClient from its provider and passes it
 * through the static method to NetworkModule.provideApiService. The static method rejects a null
 * result and can also be called directly with a module and a client, without a factory instance.
 */
package f.m.a.b.di;

import com.weldetra.data.repository.ApiService;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkModule.provideApiService: each get() asks the module again, with what the providers give at that call.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiService get() {
    // A client is fetched on every call, and this class keeps no ApiService of its own.
    return provideApiService(module, clientProvider.get());
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiServiceFactory(module, clientProvider);
  }

  public static ApiService provideApiService(NetworkModule instance, OkHttpClient client) {
    // A null from the module throws NullPointerException with this message instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(instance.provideApiService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
