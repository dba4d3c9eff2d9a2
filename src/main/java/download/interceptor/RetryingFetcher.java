/*
 * Wraps the chain's connect and fetch steps, recording failures in the chain's DownloadCache
 * before rethrowing them. Connecting is retried in a loop for as long as the chain signals a
 * retry.
 */
package download.interceptor;

import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.exception.RetryException;

import java.io.IOException;

import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.core.download.DownloadCache;
import com.liulishuo.okdownload.core.connection.DownloadConnection;

/**
 * A connection reading interceptor wrapper.
 */
public class RetryingFetcher implements ConnectionStep, FetchStep {
    @Override
    public long read(DownloadChain chain) throws IOException {
        try {
            // Any IOException from the fetch is recorded in the cache first, so the chain sees the
            // failure even though it is rethrown.
            return chain.processFetch();
        } catch (IOException e) {
            chain.getCache().catchException(e);
            throw e;
        }
    }

    @Override
    public DownloadConnection.Connected fetchWithRetry(DownloadChain chain) throws IOException {
        final DownloadCache monitor = chain.getCache();
        // Loops until connected. Only a RetryException leads to resetConnectForRetry and another
        // attempt.
        while (true) {
            try {
                // The interrupt flag is checked before every attempt, so an interrupted download
                // stops retrying.
                if (monitor.isInterrupt()) throw InterruptException.SIGNAL;
                return chain.processConnect();
            } catch (IOException e) {
                // Any failure other than a retry is recorded in the cache, and the block's connect
                // failure is marked on the output stream before rethrowing.
                if (!(e instanceof RetryException)) {
                    chain.getCache().catchException(e);
                    chain.getOutputStream().catchBlockConnectException(chain.getBlockIndex());
                    throw e;
                }
                // Resets the chain's connection state so that the next loop pass can call
                // processConnect again.
                chain.resetConnectForRetry();
            }
        }
    }
}
