/*
 * A list view that starts as a vertical linear list and raises paging callbacks from its own
 * scroll listener. Paging needs a listener and allowLoadMore turned on. Reaching the last row then
 * latches startAddingPage, which blocks further requests until the caller clears it with
 * setStartAddingPage(false) or resetPaging. setup and setupGridLayout replace the layout manager
 * and can add dividers.
 */
package com.pelravo.co.movil.weldetra.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that asks its PagingListener for the next page when the last row comes into view.
 */
class YPYRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface PagingListener {
        fun onLoadMore()
        fun hideLoadMoreFooter()
        fun onStartAddingPage()
    }

    private var listener: PagingListener? = null
    private var allowLoadMore = false
    private var startAddingPage = false
    /**
     * This class only resets it to 1 in resetPaging; nothing here advances it.
     */
    var currentPage = 1

    init {
        // A plain vertical list until setup or setupGridLayout picks another layout.
        layoutManager = LinearLayoutManager(context)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // GridLayoutManager extends LinearLayoutManager, so grids pass this cast; any
                // other layout manager gets no paging calls.
                val manager = layoutManager as? LinearLayoutManager ?: return
                val count = manager.itemCount
                // The next page is asked once the last row shows and no page is being added.
                if (listener != null && allowLoadMore && !startAddingPage && count > 0
                        && manager.findLastVisibleItemPosition() >= count - 1) {
                    // The flag is latched before the callbacks, so later scroll events ask for
                    // nothing until it is cleared. With 20 items, the request fires once position
                    // 19 is the last visible one, since 19 >= 20 - 1.
                    startAddingPage = true
                    // onLoadMore is always called before onStartAddingPage.
                    listener?.onLoadMore()
                    listener?.onStartAddingPage()
                }
            }
        })
    }

    fun setOnRecyclerViewListener(listener: PagingListener?) {
        this.listener = listener
    }

    fun setAllowLoadMore(allow: Boolean) {
        allowLoadMore = allow
    }

    fun setStartAddingPage(start: Boolean) {
        startAddingPage = start
    }

    /**
     * Puts paging back on page 1 with no page pending; load-more stays off unless true is passed.
     */
    fun resetPaging(allowLoadMore: Boolean = false) {
        currentPage = 1
        startAddingPage = false
        this.allowLoadMore = allowLoadMore
    }

    /**
     * Decorations added by earlier calls are kept, so each call with a divider adds one more.
     */
    fun setup(divider: Drawable? = null) {
        layoutManager = LinearLayoutManager(context)
        divider?.let {
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(it)
            addItemDecoration(decoration)
        }
    }

    fun setupGridLayout(columns: Int, divider: Drawable? = null) {
        val manager = GridLayoutManager(context, columns)
        // Header, footer and ad rows (negative view types) take the whole width.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The view type is read from the adapter set at lookup time, and no adapter counts as
            // type 0, a one-cell item. With 3 columns, a row of type -1 gets span 3 and a row of
            // type 2 gets span 1.
            override fun getSpanSize(position: Int): Int =
                    if ((adapter?.getItemViewType(position) ?: 0) < 0) columns else 1
        }
        layoutManager = manager
        divider?.let {
            // A vertical and a horizontal divider are both added so grid cells are separated on
            // both axes.
            val vertical = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            vertical.setDrawable(it)
            addItemDecoration(vertical)
            val horizontal = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            horizontal.setDrawable(it)
            addItemDecoration(horizontal)
        }
    }
}
