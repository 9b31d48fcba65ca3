/*
 * Returning false from both touch methods while paging is off means the pager neither claims nor
 * handles drags. Touches then go to the views inside its pages.
 */
package com.pelravo.co.movil.weldetra.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
class YPYViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var enabledPaging = true

    fun setEnabledPaging(enabled: Boolean) {
        enabledPaging = enabled
    }

    /**
     * The && short-circuits, so with paging off the superclass never sees the event and no drag
     * starts.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = enabledPaging && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = enabledPaging && super.onInterceptTouchEvent(ev)
}
