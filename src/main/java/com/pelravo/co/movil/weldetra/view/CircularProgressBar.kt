/*
 * A ProgressBar in the platform's default style that is set to indeterminate as it is built, so it
 * spins without a progress value whether made from XML or code.
 */
package com.pelravo.co.movil.weldetra.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Indeterminate round progress indicator.
 */
class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ProgressBar(context, attrs, android.R.attr.progressBarStyle) {
    init {
        isIndeterminate = true
    }
}
