/*
 * Holds the package name the server sends under package_app, builds the store details link for it
 * by plain concatenation, and calls for an update whenever that name differs from the running
 * package.
 */
package com.weldetra.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public final class AppUpdateModel {
    @SerializedName("package_app")
    public final String pkgName;
    public static final String FORMAT_LINK_APP = "https://play.google.com/store/apps/details?id=";
    public static final Companion Companion = new Companion();

    public final String getLinkApp() {
        return FORMAT_LINK_APP + pkgName;
    }

    public final String getPkgName() {
        return pkgName;
    }

    /**
     * Null-safe: two nulls count as equal and give false, while a null against any set name gives
     * true.
     */
    public final boolean isNeedUpdateApp(String currentPkg) {
        return !TextUtils.equals(pkgName, currentPkg);
    }

    public AppUpdateModel(String pkgName) {
        this.pkgName = pkgName;
    }

    public static final class Companion {
        public Companion() {}
    }

}
