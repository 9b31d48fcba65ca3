/*
 * Supplies a list of T from a CacheRepository, keyed by the type of a FragmentConfigModel request.
 * A caller sets request, and optionally forceRefresh, before subscribing. buildDataStream ignores
 * its PagedParams and returns createObservable, whose subscribe step decides whether to read the
 * cache and then emits one list. saveToCache writes under the same type key that loadFromCache
 * reads, so a list saved for a request is what a later cached read for that type returns.
 */
package app.domain.movie;

import app.ads.fragment.FragmentConfigModel;
import app.cache.CacheRepository;
import app.usecase.ObservableUseCase;
import app.usecase.PagedParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CachedListUseCase<T> extends ObservableUseCase<PagedParams, ArrayList<T>> {
    public final CacheRepository cacheManager;
    /**
     * When true, a request that is not offline skips the cache and the stream emits an empty list;
     * the flag is read when a subscriber subscribes, not when the stream is built.
     */
    public boolean forceRefresh;
    /**
     * Must be set before subscribing: with a null request, throw null raises a
     * NullPointerException, which the catch block passes to onError.
     */
    public FragmentConfigModel request;

    @Inject
    public CachedListUseCase(CacheRepository cacheManager) {
        super();
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        this.cacheManager = cacheManager;
    }

    @Override
    public Observable<ArrayList<T>> buildDataStream(PagedParams input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return this.createObservable();
    }

    public final FragmentConfigModel getRequest() {
        return this.request;
    }

    public final void setRequest(FragmentConfigModel request) {
        this.request = request;
    }

    public final void saveToCache(ArrayList<T> listModels) {
        Intrinsics.checkNotNullParameter(listModels, "listModels");
        // Without a request nothing is saved and no error is raised.
        if (this.request != null) {
            this.cacheManager.save(this.request.getType(), listModels);
        }
    }

    public final boolean isForceRefresh() {
        return this.forceRefresh;
    }

    public final void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    // reads the list stored for the request's type, retrying once after clear() when nothing is there
    public final ArrayList<T> loadFromCache() {
        if (this.request == null) {
            return null;
        } else {
            int type = this.request.getType();
            ArrayList<T> value = this.cacheManager.load(type);
            if (value == null) {
                this.cacheManager.clear(type);
                value = this.cacheManager.load(type);
            }
            return value;
        }
    }

    /**
     * Nothing runs until subscription, so each subscriber sees request and forceRefresh as they
     * are at that moment.
     */
    public final Observable<ArrayList<T>> createObservable() {
        Observable<ArrayList<T>> observable = Observable.create(new ObservableOnSubscribe<ArrayList<T>>() {
            @Override
            public final void subscribe(ObservableEmitter<ArrayList<T>> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                try {
                    if (request == null)
                        throw null;

                    // offline data always comes from the cache; otherwise only when reading the cache is allowed
                    ArrayList list = null;
                    if (request.isOfflineData()) {
                        list = loadFromCache();
                    } else if (!isForceRefresh() && request.isAllowReadCache() && request.getType() > 0) {
                        list = loadFromCache();
                    }

                    // Example: a request of type 0 that is not offline reads no cache, so
                    // subscribers get an empty list rather than null.
                    if (list == null) {
                        list = new ArrayList();
                    }

                    // A disposed subscriber receives nothing; otherwise exactly one list is
                    // emitted, followed by completion.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create { emit\u2026}\n            }\n        }");
        return observable;
    }
}
