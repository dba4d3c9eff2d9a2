/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding and returns the UTF-8 plaintext, or
 * null after logging when any step fails. The key string is right-padded with "0" through padRight
 * and its UTF-8 bytes become the AES key.
 */
package util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static final String logTag = AesUtils.class.getSimpleName() + " --> ";
    public static final Charset utf8 = StandardCharsets.UTF_8;

    public static String padRight(String s, int n, String padStr) {
        // A string already n characters or longer comes back unchanged, so padding never
        // truncates; padRight("ab", 4, "0") appends "0" twice and gives "ab00".
        if (s.length() >= n) return s;

        StringBuilder paddedString = new StringBuilder();
        paddedString.append(s);

        for (int i = 0; i < (n - s.length()); i++) {
            paddedString.append(padStr);
        }

        return paddedString.toString();
    }

    public static String decrypt(String value, String key) {
        try {
            byte[] decoded = base64Decode(value);

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = buildKey(key);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decrypted = cipher.doFinal(decoded);

            return new String(decrypted, utf8);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }

    /**
     * Pads the key with "0" up to 32 characters before building the AES key.
     */
    public static SecretKeySpec buildKey(String key) {

        // A key of 32 or more characters is used as is; a 32-character ASCII key yields 32 bytes,
        // an AES-256 key.
        final String paddedKey = padRight(key, 32, "0");
        byte[] encodeText = paddedKey.getBytes(utf8);

        return new SecretKeySpec(encodeText,"AES");
    }

    public static void logError(Exception e) {
        e.printStackTrace();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(logTag).append(e);
    }
}
