/*
 * Fills a new DisplayMetrics from the activity's default display. It returns width at index 0 and
 * height at index 1, so callers index the array in that order.
 */
package ui.util

import android.app.Activity
import android.util.DisplayMetrics

class ScreenHelper {
    companion object {
        /**
         * The screen's width and height in pixels.
         */
        fun getScreenSize(activity: Activity): IntArray {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            return intArrayOf(metrics.widthPixels, metrics.heightPixels)
        }
    }
}
