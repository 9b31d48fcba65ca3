/*
 * Runs a paged list screen inside a MainActivity: a search or pull to refresh asks the view model
 * to refresh, its two LiveData streams come back through observeViewModel, and each result either
 * rebuilds the adapter or appends a page. The list, adapter, paging counter and empty-state layout
 * are shared state that every step updates. Subclasses supply the adapter, views and data.
 * viewModel must be assigned before initView reaches observeViewModel, and restoreConfig sets the
 * flags for paging, tabs, refresh and empty data from config.
 */
package app.ui.list

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.fragment.BaseFragment
import com.pelravo.co.movil.weldetra.utils.NetworkUtils
import app.databinding.ViewIds
import ui.adapter.DataBindingAdapter
import app.util.Logger
import app.viewmodel.BaseListViewModel
import com.pelravo.co.movil.R
import com.pelravo.co.movil.ui.main.MainActivity
import com.pelravo.co.movil.weldetra.view.CircularProgressBar
import com.pelravo.co.movil.weldetra.view.YPYRecyclerView
import com.weldetra.domain.entity.YPYResponse
import com.weldetra.domain.entity.YPYResult

/**
 * Base fragment that shows a list with pull to refresh, optional paging and an empty state.
 */
abstract class BaseListFragment<T> : BaseFragment(), YPYRecyclerView.PagingListener {
    /**
     * Set only in initView, so reading it earlier throws because the property is lateinit.
     */
    lateinit var mContext: MainActivity
        private set
    val mainActivity: MainActivity get() = mContext
    val mRootView: View get() = getRootView()
    /**
     * Set in onDestroy so that setUpInfo ignores any result that arrives afterwards.
     */
    private var destroyed = false
    /**
     * The list backing the current adapter; load-more pages are appended to it, and setUpInfo
     * replaces it.
     */
    var items: ArrayList<T>? = null
        private set
    lateinit var viewModel: BaseListViewModel<T>
    /**
     * This flag and the three below keep these defaults unless restoreConfig finds a non-null
     * config: no paging, not a tab, refresh allowed, and the empty state drives visibility.
     */
    private var loadMoreEnabled = false
    private var isTab = false
    private var refreshEnabled = true
    open var mHeader: View? = null
    open var adapter: DataBindingAdapter<T>? = null
    private var showWhenNoData = false

    abstract fun createAdapter(items: ArrayList<T>): DataBindingAdapter<T>

    abstract fun setUpViews()

    abstract fun setUpData()

    @DrawableRes
    open fun getEmptyIconRes(): Int = R.drawable.ic_empty_state

    @StringRes
    open fun getEmptyTitleRes(): Int = R.string.title_no_data

    @StringRes
    open fun getEmptySubInfoRes(): Int = 0

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_recyclerview

    /**
     * Back is blocked while the full-screen progress bar shows or while the list is scrolling or
     * missing.
     */
    override fun isBackBlocked(): Boolean {
            var blocked = false
            mRootView.findViewById<CircularProgressBar>(ViewIds.mFragmentProgressBar)?.let {
                blocked = it.visibility == View.VISIBLE
            }
            return blocked || isRecyclerScrolling
        }

    override fun initView() {
        // Throws if the host activity is not a MainActivity.
        mContext = requireActivity() as MainActivity
        // A pull to refresh does not reload while the progress bar or load-more footer is showing;
        // onPullToRefresh then only stops the spinner, so two requests are not started together.
        mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                onPullToRefresh()
            }
        })
        mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)!!.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorAccent))
        mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)!!.isEnabled = refreshEnabled
        mRootView.findViewById<AppCompatImageView>(ViewIds.mImgViewEmpty)!!.setImageResource(getEmptyIconRes())
        setUpViews()
        // Observers are attached before setUpData and the first search, so the first result is
        // delivered to them.
        observeViewModel()
        setUpData()
        // Only a paging list registers for scroll paging callbacks.
        if (loadMoreEnabled) {
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setOnRecyclerViewListener(this)
        }
        // A tab (isTab) defers its first search until isLoaded() reports true; every other
        // list searches at once.
        if (!isTab || isLoaded()) {
            onSearch()
        }
    }

    // True while the list is missing or not idle
    val isRecyclerScrolling: Boolean
        get() {
            // Starts as true, so a missing recycler view counts as scrolling.
            var scrolling = true
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)?.let {
                scrolling = it.scrollState != RecyclerView.SCROLL_STATE_IDLE
            }
            return scrolling
        }

    override fun onDestroy() {
        // For offline data, the views and list are left untouched. A null config throws here, but
        // the exception is caught so that super.onDestroy still runs.
        destroyed = true
        try {
            if (!config!!.isOfflineData) {
                mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)?.setRefreshing(false)
                mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)?.isEnabled = false
                mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)?.adapter = null
                if (items != null) {
                    items!!.clear()
                    items = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * The isSearching guard stops a repeat call from starting a second load. This is a first load,
     * not a refresh, so paging is not reset and the full-screen progress bar shows.
     */
    override fun onSearch() {
        super.onSearch()
        if (!isSearching) {
            isSearching = true
            setLoadingState(false, true)
        }
    }

    /**
     * Redraws the rows and then re-checks the empty state, unless showWhenNoData leaves the list
     * visible regardless.
     */
    open fun refreshAdapter() {
        adapter?.let {
            it.notifyDataSetChanged()
            if (!showWhenNoData) {
                updateEmptyState()
            }
        }
    }

    /**
     * Data counts as present only when an adapter exists with at least one item. A null adapter
     * shows the empty layout with the title, and the sub-info only when its resource is non-zero.
     */
    fun updateEmptyState() {
        mRootView.findViewById<View>(ViewIds.mLayoutEmptyStates)?.let {
            var hasData = false
            if (adapter != null && adapter?.itemCount!! > 0) {
                hasData = true
            }
            it.visibility = if (hasData) View.GONE else View.VISIBLE
            if (!hasData) {
                mRootView.findViewById<AppCompatTextView>(ViewIds.mTvTitleEmpty)!!.setText(getEmptyTitleRes())
                if (getEmptySubInfoRes() != 0) {
                    mRootView.findViewById<AppCompatTextView>(ViewIds.mTvSubInfoEmpty)!!.setText(getEmptySubInfoRes())
                }
            }
        }
    }

    /**
     * Passes config to the view model. Each result then goes to the append path or the replace
     * path, depending on whether the view model is in load-more mode.
     */
    open fun observeViewModel() {
        viewModel.setPageConfig(config)
        viewModel.responseLiveData.observe(this, { response: YPYResponse -> handleResponse(response) })
        viewModel.resultLiveData.observe(this, { result: YPYResult<T> ->
            if (viewModel.isLoadMore()) {
                processLoadMoreResult(result)
            } else {
                processResult(result)
            }
        }
        )
    }

    /**
     * Any non-zero state ends every loading indicator. State 0 during load-more shows the footer,
     * but only while no pull refresh is running.
     */
    open fun handleResponse(response: YPYResponse) {
        val isLoadMore = viewModel.isLoadMore()
        if (response.state != 0) {
            setProgressVisible(false)
            mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)?.isRefreshing = false
            if (isLoadMore) {
                hideLoadMoreFooter()
            }
        } else {
            mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)?.let {
                if (!it.isRefreshing() && isLoadMore) {
                    onLoadMore()
                }
            }
        }
    }

    override fun hideLoadMoreFooter() {
        mRootView.findViewById<View>(ViewIds.mFooterView)?.let { it.visibility = View.GONE }
    }

    /**
     * Copies the paging, tab, refresh and empty-data options from config into the local flags.
     */
    override fun restoreConfig(savedInstance: Bundle) {
        super.restoreConfig(savedInstance)
        config?.let {
            loadMoreEnabled = it.isAllowLoadMore
            isTab = it.isTab
            refreshEnabled = it.isAllowRefresh
            showWhenNoData = it.isShowWhenNoData
        }
    }

    /**
     * An online-OK result replaces the list, and paging is checked from offset 0. Otherwise cached
     * or offline data is still shown, with paging off. Failing that, the server message is shown,
     * or an offline or server-error text chosen by connectivity.
     */
    open fun processResult(resultModel: YPYResult<T>) {
        try {
            Logger.error("DCM", "=========>processResult=" + resultModel.msg)
            if (resultModel.status == YPYResult.STATUS_RESULT_ONLINE_OK) {
                val isAllowLoadNext = viewModel.checkHasNextResult(resultModel, 0)
                setUpInfo(resultModel.datas, isAllowLoadNext)
            } else {
                if (config!!.isFromCacheWhenNoData || config!!.isOfflineData) {
                    setUpInfo(resultModel.datas, false)
                } else {
                    if (resultModel.msg != null && resultModel.msg!!.isNotEmpty()) {
                        resultModel.msg?.let { showResultMessage(s = it) }
                    } else showResultMessage(if (!NetworkUtils.isOnline(mContext))
                        R.string.info_lose_internet else R.string.info_server_error)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no adapter, the text appears in the empty-state layout. When an adapter exists, that
     * layout is hidden and the message goes to a toast, so the loaded rows stay visible.
     */
    fun showResultMessage(@StringRes messageId: Int? = null, s: String? = "") {
        mRootView.findViewById<View>(ViewIds.mLayoutEmptyStates)?.let {
            if (messageId != null) {
                mRootView.findViewById<AppCompatTextView>(ViewIds.mTvTitleEmpty)!!.setText(mContext.getString(messageId))
            } else {
                mRootView.findViewById<AppCompatTextView>(ViewIds.mTvTitleEmpty)!!.text = s
            }
            it.visibility = if (adapter == null) View.VISIBLE else View.GONE
            if (adapter != null) {
                // A message given by resource id takes priority over the string argument.
                mContext.showToast(messageId, s ?: "")
            }
        }
    }

    /**
     * Detaches the adapter first, so the recycler never points at a list that has just been
     * cleared. A null list leaves no adapter bound, and the empty state then decides what shows.
     */
    open fun setUpInfo(items: ArrayList<T>?, isAllowLoadNext: Boolean = false) {
        if (destroyed) {
            return
        }
        mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.adapter = null
        // The previous list is cleared only for online data; with offline data it is only dropped.
        if (!config!!.isOfflineData) {
            if (this.items != null) {
                this.items!!.clear()
                this.items = null
            }
        }
        this.items = items
        if (items != null) {
            // An empty list creates no adapter unless showWhenNoData is set, so the empty state
            // takes over.
            if (items.size > 0 || showWhenNoData) {
                mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.visibility = View.VISIBLE
                adapter = createAdapter(items)
                adapter?.let {
                    mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.adapter = it
                }
                // When another page exists, currentPage advances, for example from 1 to 2, so the
                // next scroll request asks for page 2.
                if (loadMoreEnabled) {
                    mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setAllowLoadMore(isAllowLoadNext)
                    if (isAllowLoadNext) {
                        mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.currentPage = mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.currentPage + 1
                    }
                }
            }
        }
        if (!showWhenNoData) {
            updateEmptyState()
        }
    }

    /**
     * Shows the footer spinner; the page itself is requested later through onStartAddingPage.
     */
    override fun onLoadMore() {
        mRootView.findViewById<View>(ViewIds.mFooterView)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Offsets the next-page check by the rows already held. For example, with 20 items held and 10
     * received, checkHasNextResult gets offset 20, and the list then holds 30.
     */
    private fun processLoadMoreResult(result: YPYResult<T>) {
        try {
            Logger.error("DCM", "=========>processResultLoadMore=" + result.msg)
            hideLoadMoreFooter()
            val size = result.datas?.size ?: 0
            val isAllowLoadPage = viewModel.checkHasNextResult(result, items?.size ?: 0)
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setAllowLoadMore(isAllowLoadPage)
            Logger.error("DCM", "=========>isAllowLoadPage=$isAllowLoadPage")
            if (isAllowLoadPage) {
                mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.currentPage = mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.currentPage + 1
            }
            if (size > 0) {
                items!!.addAll(result.datas!!)
                adapter?.notifyDataSetChanged()
            }
            // Clears the adding flag, so the recycler can ask for the next page.
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setStartAddingPage(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offline, this undoes the loading state and clears the adding flag without a request, so a
     * later scroll can retry. Online, it loads the page number that setUpInfo or
     * processLoadMoreResult last advanced to.
     */
    override fun onStartAddingPage() {
        if (mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView) == null) {
            return
        }
        val connected = NetworkUtils.isOnline(mContext)
        if (!connected) {
            hideLoadMoreFooter()
            mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)!!.isRefreshing = false
            mContext.showToast(R.string.info_lose_internet)
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.setStartAddingPage(false)
            return
        }
        val currentPage = mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.currentPage
        viewModel.getPageConfig()?.let {
            it.enabled = NetworkUtils.isOnline(mContext)
        }
        viewModel.loadPage(currentPage)
    }

    /**
     * Showing the progress bar also hides the empty layout, so the two are never visible together.
     * Hiding it leaves the empty layout for updateEmptyState to decide.
     */
    fun setProgressVisible(visible: Boolean) {
        mRootView.findViewById<CircularProgressBar>(ViewIds.mFragmentProgressBar)?.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                mRootView.findViewById<View>(ViewIds.mLayoutEmptyStates)!!.visibility = View.GONE
            }
        }
    }

    /**
     * If the progress bar view is not found, nothing runs and the refresh spinner is not stopped
     * here.
     */
    fun onPullToRefresh() {
        mRootView.findViewById<CircularProgressBar>(ViewIds.mFragmentProgressBar)?.apply {
            if (this.visibility == View.VISIBLE || (loadMoreEnabled && mRootView.findViewById<View>(ViewIds.mFooterView)?.visibility == View.VISIBLE)) {
                mRootView.findViewById<SwipeRefreshLayout>(ViewIds.mRefreshLayout)!!.isRefreshing = false
            } else {
                setLoadingState(true, false)
            }
        }
    }

    /**
     * A refresh resets paging back to its start. mustShowLoading swaps the list for the progress
     * bar. The page config is enabled only while online, and then the current keyword is passed to
     * the view model.
     */
    open fun setLoadingState(isRefresh: Boolean, mustShowLoading: Boolean) {
        if (isRefresh) {
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.resetPaging(false)
        }
        if (mustShowLoading) {
            mRootView.findViewById<YPYRecyclerView>(ViewIds.mRecyclerView)!!.visibility = View.GONE
            setProgressVisible(true)
        }
        viewModel.getPageConfig()?.let {
            it.enabled = NetworkUtils.isOnline(mContext)
        }
        viewModel.refresh(isRefresh, mustShowLoading, getKeyword())
    }

    /**
     * Does nothing when no adapter is bound.
     */
    open fun notifyItemChanged(itemChanged: Int) {
        var itemChanged = itemChanged
        if (adapter != null) {
            if (mHeader != null) {
                // A header view shifts adapter positions by one, so data index 3 becomes adapter
                // position 4.
                itemChanged++
            }
            adapter?.notifyItemChanged(itemChanged)
        }
    }
}
