/*
 * Computes a Base64 SHA digest of the app's first signing certificate, found by looking up its own
 * package with GET_SIGNATURES. It returns an empty string when the package lookup or the digest
 * algorithm fails.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSignatureHelper {
    public static String getAppSignatureHash(Context context) {
        String hashStr ="";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            new StringBuilder().append("包名：").append(context.getPackageName());
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is hashed. When the array is empty, the initial empty
            // string is returned.
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // A SHA-1 digest is 20 bytes, which is 28 Base64 characters. Base64.DEFAULT also
                // appends a trailing newline, so string comparisons must allow for it.
                String cert = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                hashStr = cert;
                new StringBuilder().append("hash：").append(hashStr);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashStr;
    }
}
