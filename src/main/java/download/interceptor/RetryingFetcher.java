package download.interceptor;

import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.exception.RetryException;

import java.io.IOException;

import chain.DownloadChain;
import chain.DownloadMonitor;
import connection.Connection;

/**
 * A connection reading interceptor wrapper.
 */
public class RetryingFetcher implements ConnectionStep, FetchStep {
    @Override
    public long read(DownloadChain chain) throws IOException {
        try {
            return chain.proceed();
        } catch (IOException e) {
            // The failure is recorded on the monitor, then rethrown unchanged.
            chain.getMonitor().recordError(e);
            throw e;
        }
    }

    @Override
    public Connection.Connected fetchWithRetry(DownloadChain chain) throws IOException {
        final DownloadMonitor monitor = chain.getMonitor();
        // Loops until connected. Only a RetryException leads to chain.retry and another attempt.
        while (true) {
            try {
                // Checked before every attempt, so a canceled task stops retrying.
                if (monitor.isCanceled()) throw InterruptException.SIGNAL;
                return chain.proceedConnection();
            } catch (IOException e) {
                if (!(e instanceof RetryException)) {
                    chain.getMonitor().recordError(e);
                    chain.getStore().onError(chain.getInfo());
                    throw e;
                }
                chain.retry();
            }
        }
    }
}
