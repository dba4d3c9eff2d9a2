/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the one key from
 * getDefaultKey and one fixed IV. encryptString turns text into cipher bytes and then into
 * lowercase hex, and decryptHexString parses hex back into bytes and decrypts them to UTF-8 text.
 * The helpers catch their own exceptions: failed encryption yields an empty string, and failed
 * decryption yields null or an empty string.
 */
package app.http;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Filled by the first getDefaultKey call and reused afterwards; every computation produces the
     * same value.
     */
    public static String cachedKey = "";

    /**
     * The key must encode to 16, 24 or 32 bytes and the IV to 16 bytes; any failure is printed and
     * null is returned.
     */
    public static byte[] encryptAes(String data, String secretKeyStrs, String initialVectorStrs) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec skeySpec = new SecretKeySpec(secretKeyStrs.getBytes("UTF-8"), "AES");
            IvParameterSpec iv = new IvParameterSpec(initialVectorStrs.getBytes("UTF-8"));
            byte[] sstr = data.getBytes("UTF-8");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(sstr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 十六进制的字符串转字节数据
     */
    public static byte[] hexToBytes(String hexStrs){
        String str = "0123456789ABCDEF";
        hexStrs = hexStrs.toUpperCase().trim();
        // After upper-casing and trimming, an odd length returns an empty array, and so does any
        // non-hex character met in the loop.
        if (hexStrs.length() % 2 != 0) {
            return "".getBytes();
        }
        int len = hexStrs.length() / 2;
        byte[] ss = new byte[len];
        // Each pass consumes two characters, with the inner i += 1 moving to the low digit, so the
        // byte lands at index i / 2 of that odd index: "0aFF" gives 0x0A at 0, then 0xFF at 1.
        for (int i = 0; i < hexStrs.length(); i++) {
            int high = str.indexOf(hexStrs.charAt(i));
            if (high < 0) return "".getBytes();
            int s = high * 16;
            i += 1;
            int low = str.indexOf(hexStrs.charAt(i));
            if (low < 0) return "".getBytes();
            s += low;
            ss[i / 2] = (byte) s;
        }
        return ss;

    }

    public static String decryptHexString(String hexStr){
        byte[] data;
        try {
            data = hexToBytes(hexStr);
            if(data!=null){
               return decryptDefault(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     *  字节数组转十六进制字符串
     */
    public static String bytesToHex(byte[] buf) {
        if (buf == null){ return null; }
        if (buf.length == 0){ return ""; }
        StringBuilder sb = new StringBuilder(buf.length);
        String tmp = "";
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps negative bytes into 0 to 255, and single-digit values get a
            // leading zero: -1 gives FF and 10 gives 0A.
            tmp = Integer.toHexString(0xFF & buf[i]);
            if (tmp.length() < 2) {
                sb.append(0);
            }
            sb.append(tmp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * AES 解密
     */
    public static String decryptAes(byte[] data, String secretKeyStrs, String initialVectorStrs) {
        // Returns null when decryption fails, for example with the wrong key, bad padding or a
        // length that is not a multiple of 16.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] raw = secretKeyStrs.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec(initialVectorStrs.getBytes("UTF-8")); // 使用CBC模式，需要一个向量iv
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(data);

            String originalString = new String(original, "UTF-8");

            return originalString;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES 解密（默认密钥）
     */
    public static String decryptDefault(byte[] data) {
        // Uses the same key and IV as encryptDefault, so it reverses encryptString once the hex is
        // parsed.
        return decryptAes(data,getDefaultKey(),"5873087691895047");
    }

    public static String getDefaultKey(){
        if(!TextUtils.isEmpty(cachedKey)){
            return cachedKey;
        }
        new StringBuilder().append("getDefaultKey: ").append("Jalvarel".toLowerCase());
        // Pads the lowercased fixed word with '0' characters and keeps 16 characters, so the UTF-8
        // key is 16 bytes long and AES-128 is used.
        cachedKey = ("Jalvarel".toLowerCase()+"0000000000000000").substring(0, 16);
        return cachedKey;
    }

    /**
     * Returns the same hex as encryptString; the key argument only goes into a discarded string.
     */
    public static String encryptNamedValue(String key, String originStr) {
        byte[] data;
        try {
            data = encryptDefault(originStr);
            if(data!=null){
                String hex =  bytesToHex(data).toLowerCase();
                new StringBuilder().append("encryptUrlString: data=").append(originStr).append(" result=\n@").append(key).append("(\"").append(hex).append("\")");
                return hex;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * PKCS5 pads to the next multiple of 16 bytes, so 20 input bytes give 32 cipher bytes (64 hex
     * characters), and exactly 16 bytes also give 32. A null input fails inside encryptAes and
     * yields an empty string.
     */
    public static String encryptString(String originStr){
        byte[] data;
        try {
            data = encryptDefault(originStr);
            if(data!=null){
                String hex =  bytesToHex(data).toLowerCase();
                new StringBuilder().append("encryptString: data=").append(hex);
                return hex;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] encryptDefault(String data){
        return encryptAes(data,getDefaultKey(),"5873087691895047");
    }

}
