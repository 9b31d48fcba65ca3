/*
 * Dagger factory that builds a CachedListUseCase from a CacheRepository provider. Each get() call
 * fetches a repository from the provider and returns a new use case, and the static newInstance
 * does the same construction from a repository already in hand.
 */
package app.domain.movie;

import app.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachedListUseCaseFactory<T> implements Factory<CachedListUseCase<T>> {
    private final Provider<CacheRepository> cacheManagerProvider;

    public CachedListUseCaseFactory(Provider<CacheRepository> cacheManagerProvider) {
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public static <T> CachedListUseCase<T> newInstance(CacheRepository manager) {
        return new CachedListUseCase<>(manager);
    }

    public static <T> CachedListUseCaseFactory<T> create(Provider<CacheRepository> manager) {
        return new CachedListUseCaseFactory<>(manager);
    }

    @Override
    public CachedListUseCase<T> get() {
        return newInstance(this.cacheManagerProvider.get());
    }
}
