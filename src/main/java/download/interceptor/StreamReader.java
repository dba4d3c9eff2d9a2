/*
 * Reads one buffer of a download block from an input stream, writes it to that block's slot in a
 * multi-point output stream, and counts the bytes on the chain. Each read first checks for
 * interruption and runs the download strategy's Wi-Fi check. Counted bytes go to progress
 * callbacks only at moments the callback dispatcher chooses.
 */
package download.interceptor;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.exception.InterruptException;

import java.io.IOException;
import java.io.InputStream;

import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.dispatcher.CallbackDispatcher;
import com.liulishuo.okdownload.core.file.MultiPointOutputStream;

/**
 * A real reading interceptor.
 */
public class StreamReader implements FetchStep {
    public final int blockIndex;
    public final InputStream stream;
    public final byte[] buffer;
    public final MultiPointOutputStream outputSink;
    public final DownloadTask task;
    public final CallbackDispatcher completionChecker;

    public StreamReader(int blockIndex, InputStream stream, MultiPointOutputStream sink, DownloadTask task) {
        this.blockIndex = blockIndex;
        this.stream = stream;
        // The buffer is sized once from the task's read buffer size, and each read fills at most
        // that many bytes.
        this.buffer = new byte[task.getReadBufferSize()];
        this.outputSink = sink;
        this.task = task;
        this.completionChecker = OkDownload.with().callbackDispatcher();
    }

    @Override
    public long read(DownloadChain chain) throws IOException {
        if (chain.getCache().isInterrupt()) throw InterruptException.SIGNAL;
        OkDownload.with().downloadStrategy().inspectNetworkOnWifi(chain.getTask());
        final int increaseLen = stream.read(buffer);

        // At end of stream -1 is returned, and nothing is written or counted.
        if (increaseLen == -1) return increaseLen;

        // Only the bytes actually read are written. For example, a 1000-byte read into a 4096-byte
        // buffer writes and counts 1000 and returns 1000.
        outputSink.write(blockIndex, buffer, increaseLen);
        chain.increaseCallbackBytes(increaseLen);

        // Hands the counted bytes to the callbacks once the dispatcher says it is time.
        if (completionChecker.isFetchProcessMoment(task)) {
            chain.flushNoCallbackIncreaseBytes();
        }

        return increaseLen;
    }
}
