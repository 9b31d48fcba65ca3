/*
 * Loads one page of a list, choosing between a cached list and a remote source according to the
 * page configuration. Page numbers above 1 go straight to the remote source. Lower pages first
 * read the cache use case's list and then either keep it or fetch remotely. Good remote results
 * are saved back to the cache, and empty results can be refilled from it. The remote source,
 * config and flags are set from outside and read at build time. The remote source and page config
 * must therefore be set before the first-page path runs. Every loaded page is also reported to the
 * optional listener.
 */
package app.domain.movie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.fragment.FragmentConfigModel;
import app.livedata.OnPageLoadedListener;
import f.m.a.repository.MovieRepository;
import app.usecase.ObservableUseCase;
import app.usecase.PagedParams;
import app.util.Logger;
import com.weldetra.domain.entity.YPYResult;

import io.reactivex.Observable;

import javax.inject.Inject;

public final class PagedDataUseCase<T> extends ObservableUseCase<PagedParams, YPYResult<T>> {

    private @NonNull final MovieRepository apiRepository;
    /**
     * Must be set before execution, because both paths call it whenever a remote load is chosen.
     */
    private RemoteSource<T> remoteSource = null;
    @Nullable
    private OnPageLoadedListener<T> resultListener = null;
    /**
     * Read in the first-page decision: when true, an empty cached list no longer skips the remote
     * load.
     */
    private boolean loadMore = false;
    @Nullable
    private FragmentConfigModel pageConfig = null;
    @NonNull
    private final CachedListUseCase<T> cacheUseCase;
    private boolean forceRefresh = false;

    /**
     * Performs the remote fetch for a request, given the repository held here. BaseListViewModel
     * installs one that delegates to its fetchPage.
     */
    public interface RemoteSource<T> {
        Observable<YPYResult<T>> load(MovieRepository apiRepository, PagedParams request);
    }

    @Inject
    public PagedDataUseCase(@NonNull MovieRepository apiRepository,@NonNull CachedListUseCase<T> cacheUseCase) {
        this.apiRepository = apiRepository;
        this.cacheUseCase=cacheUseCase;
    }

    @Override
    public Observable<YPYResult<T>> buildDataStream(PagedParams input) {
        Observable<YPYResult<T>> mObservable;
        // Only pages above 1 bypass the cache. For example, page 2 calls the remote source
        // directly and is reported as page 2, while pages 0 and 1 take the cached path.
        if (input.getPage() > 1) {
            //加载更多
            mObservable = remoteSource.load(apiRepository, input)
                    .doOnNext(result -> {
                        OnPageLoadedListener<T> listener = getResultListener();
                        if (listener != null) {
                            // Load-more results carry their own page number and both flags true,
                            // and this path never writes them to the cache.
                            listener.onPageLoaded(result.getDatas(), input.getPage(), true,true);
                        }
                    });
        } else {
            // Pushes the current config and refresh flag into the cache use case right before it
            // builds its stream, so its read matches this request.
            cacheUseCase.setRequest(this.pageConfig);
            cacheUseCase.setForceRefresh(this.forceRefresh);
            mObservable=cacheUseCase.buildDataStream(input)
                    .flatMap(it->{
                        int size=it.size();
                        Observable<YPYResult<T>> fetchResult=null;
                        // Keeps the cache when offline data is configured. It also keeps it when
                        // the refresh is not forced, always-update is off, and either this is no
                        // load-more or the cache is non-empty. Example: with no force, no
                        // load-more and 5 cached items, the cache is kept. The same call with
                        // load-more and 0 cached items goes remote if the config is enabled.
                        if (pageConfig.isOfflineData()||(!isForceRefresh()&&(!isLoadMore()||size!=0)&&!pageConfig.isAlwaysUpdateWhenOnline())){
                            //1.离线模式
                            //2.非强制刷新且不总是联网更新,直接使用缓存数据
                        }else if(pageConfig.isEnabled()){
                            fetchResult = remoteSource.load(apiRepository, input);
                        }
                        // Covers both the keep-cache branch and a disabled config. The cached list
                        // is wrapped as an offline result, so downstream steps see one result type
                        // either way.
                        if(fetchResult==null){
                            YPYResult<T> cacheResult=new YPYResult<>(YPYResult.STATUS_RESULT_OFFLINE,"Offline");
                            cacheResult.setDatas(it);
                            fetchResult=Observable.just(cacheResult);
                        }
                        return fetchResult;
                    })
                    .doOnNext(it -> {
                        Logger.getInstance().error("DCM", "=======>it.status=" + it.getStatus()+"===>isNotEmpty="+it.isNotEmpty());
                        // Only an online-OK result with data is saved, and only when the config
                        // allows cache reads and has a positive type. Every other result takes the
                        // else branch, including the offline-wrapped cache list.
                        if (it.getStatus()==YPYResult.STATUS_RESULT_ONLINE_OK&&it.isNotEmpty()) {
                            //请求成功且有数据时按配置保存到缓存
                            if (pageConfig.isAllowReadCache()&&pageConfig.getType()>0) {
                                cacheUseCase.saveToCache(it.getDatas());
                            }
                        }else {
                            Logger.getInstance().error("DCM", "=======>msg=" + it.getMsg());
                            //无数据时从缓存加载
                            if (pageConfig.isFromCacheWhenNoData()) {
                                // Refills from the cache only when the result has no data, so a
                                // non-empty offline or failed result keeps what it carried.
                                if (it.getDatas() == null || it.getDatas().size() == 0) {
                                    it.setDatas(cacheUseCase.loadFromCache());
                                }
                            }
                        }
                        OnPageLoadedListener<T> listener = getResultListener();
                        if (listener != null) {
                            // First-page results always report page 0, success as online-OK, and
                            // false in the last flag, unlike the load-more path.
                            listener.onPageLoaded(it.getDatas(),0,it.getStatus()==YPYResult.STATUS_RESULT_ONLINE_OK, false);
                        }
                    });
        }
        return mObservable;
    }

    @Override
    public void clear() {
        // Clears the inherited state and then the injected cache use case, so one call covers
        // both.
        super.clear();
        cacheUseCase.clear();
    }

    public void setRemoteSource(RemoteSource<T> remoteSource) {
        this.remoteSource = remoteSource;
    }

    /**
     * Stores the config and forwards it to the cache use case; buildDataStream forwards it again
     * before each first-page read.
     */
    public void setPageConfig(@Nullable FragmentConfigModel pageConfig) {
        this.pageConfig = pageConfig;
        this.cacheUseCase.setRequest(pageConfig);
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setResultListener(@NonNull OnPageLoadedListener<T> resultListener) {
        this.resultListener = resultListener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Nullable
    public FragmentConfigModel getPageConfig() {
        return pageConfig;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        cacheUseCase.setForceRefresh(forceRefresh);
    }

    @Nullable
    public OnPageLoadedListener<T> getResultListener() {
        return resultListener;
    }

    @Nullable
    public RemoteSource<T> getRemoteSource() {
        return remoteSource;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }
}
