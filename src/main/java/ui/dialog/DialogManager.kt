/*
 * Builds MaterialDialog message dialogs and one reusable, blocking progress dialog for a single
 * activity. buildDialog sets the title and the optional buttons, and showMessageDialog adds an
 * icon and an HTML message on top of it and shows the result at once. The progress dialog is
 * created on the first showProgress call and kept in progressDialog. Later calls reuse it until
 * dismissProgress hides it.
 */
package ui.dialog

import android.view.KeyEvent
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import app.util.TextFormatUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.pelravo.co.movil.R
import android.widget.TextView
import javax.inject.Inject

data class DialogManager @Inject constructor(private var activity: AppCompatActivity) {
    /**
     * Resolved once at construction and used only to tint the positive button text.
     */
    private val dialogAccentColor = ContextCompat.getColor(activity, R.color.dialog_color_accent)
    var progressDialog: AppCompatDialog? = null

    fun buildDialog(
        @StringRes title: Int,
        @StringRes positiveButton: Int? = null,
        @StringRes negativeButton: Int? = null,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    ): MaterialDialog {
        return MaterialDialog(activity).apply {
            title(res = title)
            // A null or 0 id means no button. The colour is written as hex without its first two
            // digits, the alpha byte, so 0xFF3366CC becomes "3366cc" in the font tag.
            if (positiveButton != null && positiveButton != 0) {
                // The positive button text is tinted with the accent colour
                positiveButton(text = TextFormatUtils.fromHtml("<font color=\"#" + Integer.toHexString(dialogAccentColor).substring(2) + "\">" + activity.getString(positiveButton) + "</font>"),
                    click = {
                        onPositive?.let { it() }
                    })
            }
            // The negative button appears beside the positive button when both are present.
            if (negativeButton != null && negativeButton != 0) {
                negativeButton(res = negativeButton, click = {
                    onNegative?.let { it() }
                })
            }

        }
    }

    internal fun showMessageDialog(
        @DrawableRes icon: Int? = null,
        @StringRes title: Int,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int,
        message: String,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    ): MaterialDialog {
        // Both button ids are required here, but buildDialog still skips either one if it is 0.
        return buildDialog(title, positiveButton, negativeButton, onPositive, onNegative)
            .apply {
                if (icon != null && icon != 0) {
                    icon(res = icon)
                }
                // The message is parsed as HTML, so markup inside it is rendered rather than shown
                // as text.
                message(text = TextFormatUtils.fromHtml(message))
            }.apply {
                show()
            }
    }


    private fun createProgressDialog() {
        progressDialog = AppCompatDialog(activity).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.item_progress_bar)
            this.setCancelable(false)
            // Returning true for the back key consumes it. Together with setCancelable(false), the
            // dialog stays up until dismissProgress is called.
            this.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }


    fun showProgress(title: Int = R.string.info_loading, message: String? = null) {
        if (progressDialog == null) {
            createProgressDialog()
        }
        progressDialog!!.apply {
            // A null or empty message falls back to the title string resource. The layout must
            // contain mTvMessage, or the non-null assertion throws.
            findViewById<TextView>(R.id.mTvMessage)!!.text = if (message.isNullOrEmpty()) activity.getString(title) else message
            // Repeated calls only update the text of a dialog that is already showing.
            if (!this.isShowing) {
                this.show()
            }
        }
    }

    fun dismissProgress() {
        // The reference is kept after dismissing, so the next showProgress reuses the same dialog.
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
