/*
 * Answers two device queries. The first is whether the active network is connected. The second is
 * whether a package is installed, judged by whether the package manager can return its info.
 */
package com.pelravo.co.movil.weldetra.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

/**
 * The one connectivity check of the app, and whether a package is installed.
 */
object NetworkUtils {

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        // A missing connectivity service and a missing active network both count as offline.
        return info != null && info.isConnected
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // Only a missing package turns into false; any other exception still propagates to the
            // caller.
            false
        }
    }
}
