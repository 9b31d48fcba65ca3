/*
 * Reads this app's version code and version name from the package manager, returning 0 or an empty
 * string when the lookup fails.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

public final class PackageUtils {

    public static final PackageUtils INSTANCE = new PackageUtils();

    public final long getVersionCode(Context mContext) {

        try {

            PackageInfo pkInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

            // From Android P the long version code is read through PackageInfoCompat; older
            // releases use the int versionCode field.
            return AndroidUtils.INSTANCE.isAndroidP()
                    ? PackageInfoCompat.getLongVersionCode(pkInfo)
                    : pkInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0L;

    }

    public final String getVersionName(Context mContext) {

        try {

            PackageInfo pkInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

            String versionName = pkInfo.versionName;
            // A package with no versionName yields an empty string, the same as a failed lookup.
            return versionName != null ? versionName : "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

}
