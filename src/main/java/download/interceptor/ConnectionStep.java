/*
 * Declares the connect step of a download chain, which returns an established connection for the
 * chain or throws IOException.
 */
package download.interceptor;

import java.io.IOException;

import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.core.connection.DownloadConnection;

/**
 * A connection interceptor.
 */
public interface ConnectionStep {

    DownloadConnection.Connected fetchWithRetry(DownloadChain chain) throws IOException;

}
