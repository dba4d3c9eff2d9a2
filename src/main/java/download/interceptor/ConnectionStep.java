package download.interceptor;

import java.io.IOException;

import chain.DownloadChain;
import connection.Connection;

/**
 * A connection interceptor.
 */
public interface ConnectionStep {

    /**
     * Returns a connected connection for the chain, or throws IOException.
     */
    Connection.Connected fetchWithRetry(DownloadChain chain) throws IOException;

}
