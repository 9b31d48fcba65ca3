/*
 * Builds implicit intents for three outside actions and starts each one at once from the given
 * context: composing an email, opening a url and sharing plain text. Email and share go through a
 * chooser so the user picks the app. A url opens in whatever handles ACTION_VIEW for it.
 */
package com.pelravo.co.movil.weldetra.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts the email, browser and share intents of the app.
 */
object IntentHelper {

    @JvmStatic
    fun sendEmail(context: Context, email: String, subject: String, body: String) {
        // ACTION_SENDTO with a mailto uri limits the targets to email apps, and the same address
        // is also given as EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(intent, subject))
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title leaves the chooser its default heading.
        context.startActivity(Intent.createChooser(intent, null))
    }
}
