/*
 * Declares one read step of a download chain that returns a byte count.
 */
package download.interceptor;

import java.io.IOException;

import com.liulishuo.okdownload.core.download.DownloadChain;

public interface FetchStep {
    long read(DownloadChain chain) throws IOException;

}
