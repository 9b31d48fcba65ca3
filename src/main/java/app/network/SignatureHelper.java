/*
 * Reads this app's own signing certificate from the package manager and turns it into a lowercase
 * hex SHA-1 string, which the HTTP client sends as a request header. Any failure, from the lookup
 * to the digest, yields null rather than an exception.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import app.util.AndroidUtils;

import java.security.MessageDigest;

import javax.inject.Inject;

public final class SignatureHelper {

    @Inject
    public SignatureHelper() {
    }


    public final String getAppSignature(Context mContext) {

        try {

            Signature[] signatures;
            // From Android P the signing-certificates flag and getApkContentsSigners are used;
            // older versions read the signatures array requested with GET_SIGNATURES.
            if (AndroidUtils.INSTANCE.isAndroidP()) {

                PackageInfo packageInfo = mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                if (packageInfo == null || packageInfo.signingInfo == null) {
                    return null;
                }
                SigningInfo signingInfo = packageInfo.signingInfo;
                signatures = signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
                if (packageInfo == null || packageInfo.signatures == null) {
                    return null;
                }
                signatures = packageInfo.signatures;
            }

            // Only the first signer is hashed; a null or empty signer list falls through to null.
            if (signatures != null && signatures.length != 0) {

                return hashSignature(signatures[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    // SHA-1 digest of the signing certificate, encoded as text
    public final String hashSignature(Signature signature) {

        byte[] signatureBytes = signature.toByteArray();
        try {

            // SHA-1 yields 20 bytes, so base16 output is always 40 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatureBytes);

            return com.google.common.io.BaseEncoding.base16().lowerCase().encode(digest);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

}
