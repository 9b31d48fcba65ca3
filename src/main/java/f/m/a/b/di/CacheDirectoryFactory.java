/*
 * Lets Dagger build the CacheDirectory. get() takes a Context from its provider and passes it
 * through the static method to CoreModule.provideCacheDirectory. The static method turns a null
 * result into an exception and can also be called directly with a module and a context.
 */
package f.m.a.b.di;

import android.content.Context;
import app.cache.CacheDirectory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CoreModule.provideCacheDirectory: each get() asks the module again, with what the providers give at that call.
 */
public final class CacheDirectoryFactory implements Factory<CacheDirectory> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CacheDirectoryFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheDirectory get() {
    // A Context is fetched on each call, and no directory is held by this class.
    return provideCacheDirectory(module, contextProvider.get());
  }

  public static CacheDirectoryFactory create(CoreModule module, Provider<Context> contextProvider) {
    return new CacheDirectoryFactory(module, contextProvider);
  }

  public static CacheDirectory provideCacheDirectory(CoreModule instance, Context context) {
    // A null directory from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCacheDirectory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
