/*
 * Holds a status code and an optional message alongside an optional list of items, with null-safe
 * helpers for the item count and the first item.
 */
package com.weldetra.domain.entity

data class YPYResult<T> @JvmOverloads constructor(
    val status: Int,
    var msg: String? = null,
    var datas: ArrayList<T>? = null
) {
    /**
     * Declared in the class body, so equals, hashCode, copy and toString all leave it out.
     */
    var nextPage = 0

    /**
     * Wraps a single item, e.g. (200, "ok", x) gives datas = [x].
     */
    constructor(status: Int, msg: String, o: T) : this(status, msg) {
        datas = ArrayList<T>()
        datas!!.add(o)
    }

    val isNotEmpty: Boolean
        get() = datas != null && datas!!.size > 0

    val resultSize: Int
        get() = if (datas != null) {
            datas!!.size
        } else 0

    /**
     * Returns null both when datas is null and when it is empty.
     */
    fun firstModel(): T? {
        var firstModel: T? = null
        if (datas != null) {
            if (datas!!.size > 0) {
                firstModel = datas!![0]
            }
        }
        return firstModel
    }

    override fun toString(): String {
        return "YPYResult{status=" + status + ", msg='" + msg + "'}"
    }

    companion object {
        const val STATUS_RESULT_ONLINE_OK = 200
        const val STATUS_RESULT_OFFLINE = 1
        const val STATUS_RESULT_CACHE = 204
    }
}
