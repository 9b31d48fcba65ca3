package ui.search

/**
 * What the action bar's search view reports.
 */
interface SearchListener {
    fun onCollapsed()

    fun onQueryChange(keyword: String)

    fun onQuerySubmit(keyword: String)
}
