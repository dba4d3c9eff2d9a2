/*
 * Checks the encoding applied to query strings and bodies: its output is lowercase hex in whole
 * 16-byte blocks that decrypts back to the input, while malformed hex yields no bytes and an empty
 * string.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request encoding that ApiClient's interceptors apply to query strings and bodies. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Test
    public void encryptedParamsAreLowercaseHexThatDecryptBack() {
        String params = "bookId=12&chapterId=3&lang=en";
        String hex = CryptoUtils.encryptString(params);
        assertTrue(hex, hex.matches("[0-9a-f]+"));
        // 32 hex characters make 16 bytes, so the length is a whole number of blocks.
        assertEquals(0, hex.length() % 32);
        assertEquals(params, CryptoUtils.decryptHexString(hex));
    }

    @Test
    public void malformedHexDecryptsToNothing() {
        // An odd length and non-hex characters both give an empty array instead of an exception.
        assertEquals(0, CryptoUtils.hexToBytes("abc").length);
        assertEquals(0, CryptoUtils.hexToBytes("zz").length);
        assertEquals("", CryptoUtils.decryptHexString("zz11"));
    }
}
