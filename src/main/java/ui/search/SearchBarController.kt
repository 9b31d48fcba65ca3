/*
 * Connects a menu item's SearchView to a SearchListener: text changes and submits are forwarded,
 * and collapsing reports onCollapsed. Collapse can come from the menu item, the close button or
 * collapse(). setTextColor and setQueryHint store values that setupSearchView applies, so the
 * colour must be set before setup to have any effect. setQueryHint also updates a view that is
 * already attached. collapse and collapseIfExpanded do nothing until setupSearchView has stored a
 * view.
 */
package ui.search

import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import com.pelravo.co.movil.R
import ui.activity.BaseActivity
import ui.util.KeyboardUtils

/**
 * Encapsulates SearchView setup, query hint, submit behavior,
 * and collapse logic.
 */
class SearchBarController(
    private val activity: BaseActivity,
) {
    private var searchView: SearchView? = null
    private var queryHint: String = ""

    @ColorInt
    private var textColor: Int = 0

    private var listener: SearchListener? = null

    fun setListener(listener: SearchListener?) {
        this.listener = listener
    }

    fun setTextColor(@ColorInt color: Int) {
        textColor = color
    }

    fun setupSearchView(menu: Menu, @IdRes menuSearchId: Int) {
        val item = menu.findItem(menuSearchId)
        // The cast throws if the menu item's action view is not a SearchView.
        searchView = item.actionView as SearchView
        // Collapsing the action view restores the unfiltered list.
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                listener?.onCollapsed()
                return true
            }
        })

        val search = searchView!!.findViewById<EditText>(R.id.search_src_text)!!
        // 0 means no colour was set, and the view keeps its default text and hint colours.
        if (textColor != 0) {
            search.setTextColor(textColor)
            search.setHintTextColor(textColor)
        }

        try {
            val searchButton = searchView!!.findViewById<ImageView>(R.id.search_go_btn)
            // Clears the go button's image. Any exception is printed, and setup continues.
            searchButton?.setImageDrawable(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(keyword: String): Boolean {
                // The keyboard is hidden before the listener runs. Returning true marks the submit
                // as handled.
                KeyboardUtils.hideKeyboard(activity, searchView!!)
                listener?.onQuerySubmit(keyword)
                return true
            }

            override fun onQueryTextChange(keyword: String): Boolean {
                listener?.onQueryChange(keyword)
                return true
            }
        })

        searchView!!.setOnSearchClickListener {
            // Tapping the search icon expands the view into its editable state.
            searchView!!.onActionViewExpanded()
        }

        searchView!!.setOnCloseListener {
            listener?.onCollapsed()
            true
        }

        searchView!!.queryHint = queryHint
        searchView!!.isSubmitButtonEnabled = false
    }

    fun setQueryHint(value: String) {
        queryHint = value
        searchView?.queryHint = value
    }

    fun collapse() {
        val view = searchView ?: return
        // An already iconified view is left alone, so collapsing a collapsed view sends no
        // onCollapsed.
        if (!view.isIconified) {
            // The query is cleared without submitting, so onQuerySubmit is not called.
            view.setQuery("", false)
            view.isIconified = true
            view.onActionViewCollapsed()
            KeyboardUtils.hideKeyboard(activity, view)
            listener?.onCollapsed()
        }
    }

    /**
     * Returns true only when it actually collapsed an expanded view, so the caller can tell
     * whether the call did anything.
     */
    fun collapseIfExpanded(): Boolean {
        val view = searchView ?: return false
        if (!view.isIconified) {
            collapse()
            return true
        }
        return false
    }
}
