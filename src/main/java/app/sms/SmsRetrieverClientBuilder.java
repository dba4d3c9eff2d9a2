/*
 * Builds the SmsRetrieverGmsClient that the Google Play services API framework connects.
 * SmsRetrieverClient installs an instance as the client builder of its SmsRetriever.API.
 */
package app.sms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import app.sms.internal.SmsRetrieverGmsClient;

/**
 * Build instance of {@link SmsRetrieverGmsClient}.
 */
public final class SmsRetrieverClientBuilder
    extends Api.AbstractClientBuilder<SmsRetrieverGmsClient, Api.ApiOptions.NoOptions> {
  @Override
  public final SmsRetrieverGmsClient buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Api.ApiOptions.NoOptions options,
      ConnectionCallbacks connectionCallbacks,
      OnConnectionFailedListener connectionFailedListener) {
    // NoOptions carries nothing, so options are dropped and the remaining arguments pass straight
    // to the client constructor.
    return new SmsRetrieverGmsClient(context, looper, clientSettings, connectionCallbacks,
        connectionFailedListener);
  }
}
