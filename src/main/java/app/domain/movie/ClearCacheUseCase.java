package app.domain.movie;

import com.weldetra.data.model.MovieModel;

import app.cache.CacheRepository;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Clears every cached list except the registered ones (the favorites, key 7) when run.
 */
public final class ClearCacheUseCase extends CompletableUseCase {
    public final CacheRepository cacheManager;

    @Inject
    public ClearCacheUseCase(CacheRepository manager) {
        super();
        Intrinsics.checkNotNullParameter(manager, "cacheManager");
        this.cacheManager = manager;
        // registers the movie array type under key 7; mask 12 keeps the defaults of the last two arguments
        CacheRepository.register$default(manager, 7, Reflection.getOrCreateKotlinClass(MovieModel[].class), null, 0, 12, null);
    }

    @Override
    public void run() {
        this.cacheManager.clearAll();
    }
}
