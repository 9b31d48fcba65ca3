/*
 * Dagger factory: get takes a LocalStorage from the provider and hands it to newInstance,
 * returning a new SharedPrefStorage on every call.
 */
package app.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefStorage_Factory implements Factory<SharedPrefStorage> {
  public final Provider<LocalStorage> sharePrefsProvider;

  public SharedPrefStorage_Factory(Provider<LocalStorage> sharePrefsProvider) {
    this.sharePrefsProvider = sharePrefsProvider;
  }

  @Override
  public SharedPrefStorage get() {
    // The provider is asked on each call, so each instance gets whatever the provider yields at
    // that moment.
    return newInstance(sharePrefsProvider.get());
  }

  public static SharedPrefStorage_Factory create(Provider<LocalStorage> sharePrefsProvider) {
    return new SharedPrefStorage_Factory(sharePrefsProvider);
  }

  public static SharedPrefStorage newInstance(LocalStorage sharePrefs) {
    return new SharedPrefStorage(sharePrefs);
  }
}
