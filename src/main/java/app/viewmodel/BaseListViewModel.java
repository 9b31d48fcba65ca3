/*
 * Base for list screens that page data through the paged use case. The constructor installs a
 * remote source that calls the subclass's fetchPage, so subclasses only describe the network call.
 * loadPage and refresh modify one shared params object and execute the use case with a paging pair
 * built over the result and response LiveData. setPageConfig must run before refresh or
 * checkHasNextPage, because the use case's first-page path and the paging check both read the
 * config.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.weldetra.domain.entity.YPYResponse;
import com.weldetra.domain.entity.YPYResult;

import app.ads.fragment.FragmentConfigModel;
import app.domain.movie.PagedDataUseCase;
import app.livedata.OnPageLoadedListener;
import app.livedata.PagingLiveDataPair;
import f.m.a.repository.MovieRepository;
import app.usecase.PagedParams;
import app.util.Logger;

import io.reactivex.Observable;

public abstract class BaseListViewModel<T> extends ViewModel {
    private FragmentConfigModel pageConfig;
    private final PagedDataUseCase<T> pageUseCase;
    private MutableLiveData<YPYResult<T>> resultLiveData;
    private MutableLiveData<YPYResponse> responseLiveData;
    private final PagingLiveDataPair<T> pagingSource;
    /**
     * Page cap taken from the config. A value of 0 means no cap, and the default of 10 applies
     * until a config is set.
     */
    private int maxPage=10;
    private PagedParams pageParams;

    public BaseListViewModel(PagedDataUseCase<T> pageUserCase) {
        this.pageUseCase = pageUserCase;
        this.resultLiveData = new MutableLiveData<>();
        this.responseLiveData = new MutableLiveData<>();
        this.pagingSource = new PagingLiveDataPair<>(this.resultLiveData, this.responseLiveData);
        // Starts at page 0 with 20 items until a config sets the page size; subclasses may replace
        // the object through setPageParams.
        this.pageParams = new PagedParams(0, 20);

        this.pageUseCase.setRemoteSource(new PagedDataUseCase.RemoteSource<T>() {
            @Override
            public Observable<YPYResult<T>> load(MovieRepository apiRepository, PagedParams request) {
                return BaseListViewModel.this.fetchPage(apiRepository, request);
            }
        });
    }

    public abstract Observable<YPYResult<T>> fetchPage(MovieRepository apiRepository, PagedParams request);

    @Nullable
    public FragmentConfigModel getPageConfig() {
        return pageConfig;
    }

    /**
     * Modifies the shared params, so a query set by refresh carries over to later pages.
     */
    public void loadPage(int page) {
        getPageParams().setPage(page);
        pageUseCase.execute(getPageParams(), pagingSource);
    }

    /**
     * Copies the cap and page size out of the config before handing it to the use case, so later
     * config changes are not picked up until this is called again.
     */
    public void setPageConfig(@NonNull FragmentConfigModel pageConfig) {
        this.pageConfig = pageConfig;
        this.maxPage = pageConfig.getMaxPage();
        getPageParams().setPageSize(pageConfig.getItemsPerPage());
        pageUseCase.setPageConfig(pageConfig);
    }

    public void bindListener(OnPageLoadedListener<T> listener) {
        pageUseCase.setResultListener(listener);
    }

    /**
     * Resets to page 0 and sets the query; the use case routes page 0 through its cache path.
     */
    public void refresh(boolean forceRefresh, boolean isLoadMore, String query) {
        pageUseCase.setForceRefresh(forceRefresh);
        pageUseCase.setLoadMore(isLoadMore);
        getPageParams().setPage(0);
        getPageParams().setQuery(query);
        pageUseCase.execute(getPageParams(), pagingSource);
    }

    /**
     * Returns true when the cap is not reached and the last batch was a full page. Example: with
     * 20 per page, 40 earlier items and 20 new ones, page is floor(60/20)=3, which is below cap
     * 10, and 20>=20, so the result is true. With 15 new items it is false. A negative cap always
     * gives false.
     */
    public boolean checkHasNextPage(int currSize, int beforeSize) {
        //如果当前size小于pageSize认为没有分页
        int page = (int) Math.floor((float) (beforeSize + currSize) / this.pageConfig.getItemsPerPage());
        Logger.getInstance().error("DCM", "=======>page=" + page+"==>mMaxPage="+maxPage);
        return ((maxPage > 0 && page < maxPage) || (maxPage == 0)) && currSize >= this.pageConfig.getItemsPerPage();
    }

    public boolean checkHasNextResult(@NonNull YPYResult<T> resultModel, int beforeAddItemCount) {
        return checkHasNextPage(resultModel.getResultSize(), beforeAddItemCount);
    }

    public PagedParams getPageParams() {
        return pageParams;
    }

    public void setPageParams(PagedParams pageParams) {
        this.pageParams = pageParams;
    }

    public MutableLiveData<YPYResponse> getResponseLiveData() {
        return responseLiveData;
    }

    public MutableLiveData<YPYResult<T>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Counts any page above 0 as load-more, a lower threshold than the use case's page-above-1
     * test.
     */
    public boolean isLoadMore() {
        return getPageParams().getPage() > 0;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        pageUseCase.clear();
    }

}
