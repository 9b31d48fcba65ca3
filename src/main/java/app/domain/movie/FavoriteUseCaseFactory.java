/*
 * Dagger factory for FavoriteUseCase. Every get() call takes a CacheRepository from the provider
 * and builds a new use case, whose constructor clears key 7 of that repository; newInstance does
 * the same from a given repository.
 */
package app.domain.movie;

import app.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteUseCaseFactory implements Factory<FavoriteUseCase> {
    private final Provider<CacheRepository> cacheManagerProvider;

    public FavoriteUseCaseFactory(Provider<CacheRepository> cacheManagerProvider) {
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public static FavoriteUseCase newInstance(CacheRepository manager) {
        return new FavoriteUseCase(manager);
    }

    public static FavoriteUseCaseFactory create(Provider<CacheRepository> manager) {
        return new FavoriteUseCaseFactory(manager);
    }

    @Override
    public FavoriteUseCase get() {
        return newInstance(this.cacheManagerProvider.get());
    }
}
