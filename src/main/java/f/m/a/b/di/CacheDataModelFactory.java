/*
 * Lets Dagger build the CacheDataModel. get() obtains a CacheDirectory from its provider and
 * passes it through the static method to CoreModule.provideCacheDataModel. The static method
 * rejects a null result and can be called directly with a module and a directory.
 */
package f.m.a.b.di;

import app.cache.CacheDataModel;
import app.cache.CacheDirectory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CoreModule.provideCacheDataModel: each get() asks the module again, with what the providers give at that call.
 */
public final class CacheDataModelFactory implements Factory<CacheDataModel> {
  private final CoreModule module;

  private final Provider<CacheDirectory> directoryProvider;

  public CacheDataModelFactory(CoreModule module, Provider<CacheDirectory> directoryProvider) {
    this.module = module;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public CacheDataModel get() {
    // The directory provider is asked anew on each call, and this class keeps no CacheDataModel.
    return provideCacheDataModel(module, directoryProvider.get());
  }

  public static CacheDataModelFactory create(CoreModule module, Provider<CacheDirectory> directoryProvider) {
    return new CacheDataModelFactory(module, directoryProvider);
  }

  public static CacheDataModel provideCacheDataModel(CoreModule instance, CacheDirectory directory) {
    // Should the module return null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(instance.provideCacheDataModel(directory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
