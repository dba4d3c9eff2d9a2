package app.ipc;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

/** A helper to generate random tokens. */
public final class TokenGenerator {

  public static final Random random = new SecureRandom();

  /** Generates a 16-byte token. */
  public static String generateToken() {
    byte[] token = new byte[16];
    random.nextBytes(token);
    return Base64.encodeToString(token, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }
}
