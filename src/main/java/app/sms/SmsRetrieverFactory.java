package app.sms;

import android.content.Context;

import app.sms.internal.SmsRetrieverClientImpl;

/**
 * Provides a static method to instantiate {@link SmsRetrieverClient}.
 */
public final class SmsRetrieverFactory {

  /**
   * Creates a new {@link SmsRetrieverClient}.
   */
  public static SmsRetrieverClient getClient(Context context) {
    // Each call builds a new client; nothing here caches or shares instances.
    return new SmsRetrieverClientImpl(context);
  }

}
