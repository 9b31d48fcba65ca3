/*
 * Dagger factory for ClearCacheUseCase. get() asks the provider for a CacheRepository on every
 * call and builds a new use case with it, so the constructor's registration step runs for each
 * instance; newInstance builds one directly from a given repository.
 */
package app.domain.movie;

import app.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCacheUseCaseFactory implements Factory<ClearCacheUseCase> {
    private final Provider<CacheRepository> cacheManagerProvider;

    public ClearCacheUseCaseFactory(Provider<CacheRepository> cacheManagerProvider) {
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public static ClearCacheUseCase newInstance(CacheRepository manager) {
        return new ClearCacheUseCase(manager);
    }

    public static ClearCacheUseCaseFactory create(Provider<CacheRepository> manager) {
        return new ClearCacheUseCaseFactory(manager);
    }

    @Override
    public ClearCacheUseCase get() {
        return newInstance(this.cacheManagerProvider.get());
    }
}
