/*
 * Empty ApiOptions implementation that carries no option values.
 */
package app.ipc;

import com.google.android.gms.common.api.Api.ApiOptions;

public final class CredentialsClient implements ApiOptions {

    
}
