package f.m.a.b.di;

import android.content.Context;

import java.io.File;

import javax.inject.Singleton;

import app.cache.CacheDataModel;
import app.cache.CacheDirectory;
import app.cache.CacheRepository;
import app.storage.LocalStorage;
import dagger.Module;
import dagger.Provides;

/**
 * Storage and the list cache.
 */
@Module
public final class CoreModule {

    @Provides
    @Singleton
    public final LocalStorage provideStorage(Context context) {
        return new LocalStorage(context);
    }

    /**
     * Kept under the app's files, not its cache folder, so the system does not drop the
     * favorites.
     */
    @Provides
    @Singleton
    public final CacheDirectory provideCacheDirectory(Context context) {
        // new File only names the folder; it is not created here.
        return new CacheDirectory(new File(context.getFilesDir(), "lists"));
    }

    /**
     * Each of these is Singleton, so the directory, data model and repository are shared, one of
     * each per component.
     */
    @Provides
    @Singleton
    public final CacheDataModel provideCacheDataModel(CacheDirectory directory) {
        return new CacheDataModel(directory);
    }

    @Provides
    @Singleton
    public final CacheRepository provideCacheRepository(CacheDataModel dataModel) {
        return new CacheRepository(dataModel);
    }
}
