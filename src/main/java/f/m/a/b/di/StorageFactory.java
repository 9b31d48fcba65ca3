/*
 * Supplies LocalStorage from CoreModule, using a Context read from its provider. This happens
 * through the instance get() or through the static provideStorage with a ready context. A null
 * result fails in the same way in both routes.
 */
package f.m.a.b.di;

import android.content.Context;
import app.storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CoreModule.provideStorage: each get() asks the module again, with what the providers give at that call.
 */
public final class StorageFactory implements Factory<LocalStorage> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public StorageFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    // The context is read fresh on every get(), so this class holds no storage of its own. Whether
    // repeated calls share an instance depends on the module.
    return provideStorage(module, contextProvider.get());
  }

  public static StorageFactory create(CoreModule module, Provider<Context> contextProvider) {
    return new StorageFactory(module, contextProvider);
  }

  public static LocalStorage provideStorage(CoreModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
