package app.sms;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import com.google.android.gms.tasks.Task;

import app.sms.internal.SmsRetrieverGmsClient;

/**
 * Client for the "SmsRetriever.API" Google API.
 *
 * <p>Get an instance using the factory class {@link SmsRetrieverFactory}.
 */
public abstract class SmsRetrieverClient extends GoogleApi<Api.ApiOptions.NoOptions> {
  /**
   * The key, builder and API name together tie this API to the SmsRetrieverGmsClient instances
   * made by SmsRetrieverClientBuilder.
   */
  public static final Api.ClientKey<SmsRetrieverGmsClient> CLIENT_KEY =
      new Api.ClientKey<>();
  public static final Api.AbstractClientBuilder<SmsRetrieverGmsClient,
                                          Api.ApiOptions.NoOptions> CLIENT_BUILDER =
      new SmsRetrieverClientBuilder();

  public static final Api<Api.ApiOptions.NoOptions> API =
      new Api<>(
          "SmsRetriever.API", CLIENT_BUILDER, CLIENT_KEY);

  public SmsRetrieverClient(Context context) {
    // No options are passed, which matches the NoOptions type of API, and default settings are
    // used.
    super(context, API, null, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  /**
   * Starts the SMS retriever; the returned {@link Task} tracks its completion.
   */
  public abstract Task<Void> startSmsRetriever();
}
