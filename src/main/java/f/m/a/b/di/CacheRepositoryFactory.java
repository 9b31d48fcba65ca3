/*
 * Lets Dagger build the CacheRepository. get() obtains a CacheDataModel from its provider and
 * hands it through the static method to CoreModule.provideCacheRepository. The static method
 * refuses a null result and can be used directly with a module and a data model.
 */
package f.m.a.b.di;

import app.cache.CacheDataModel;
import app.cache.CacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CoreModule.provideCacheRepository: each get() asks the module again, with what the providers give at that call.
 */
public final class CacheRepositoryFactory implements Factory<CacheRepository> {
  private final CoreModule module;

  private final Provider<CacheDataModel> dataModelProvider;

  public CacheRepositoryFactory(CoreModule module, Provider<CacheDataModel> dataModelProvider) {
    this.module = module;
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public CacheRepository get() {
    // The data model provider is queried on each call, and no repository is stored here.
    return provideCacheRepository(module, dataModelProvider.get());
  }

  public static CacheRepositoryFactory create(CoreModule module, Provider<CacheDataModel> dataModelProvider) {
    return new CacheRepositoryFactory(module, dataModelProvider);
  }

  public static CacheRepository provideCacheRepository(CoreModule instance, CacheDataModel dataModel) {
    // A null repository from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCacheRepository(dataModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
