package download.interceptor;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.exception.InterruptException;

import java.io.IOException;
import java.io.InputStream;

import chain.DownloadChain;
import checker.CompletionChecker;
import output.OutputSink;
import provider.DownloadProvider;

/**
 * A real reading interceptor.
 */
public class StreamReader implements FetchStep {
    public final int blockIndex;
    public final InputStream stream;
    public final byte[] buffer;
    public final OutputSink outputSink;
    public final DownloadTask task;
    public final CompletionChecker completionChecker;

    public StreamReader(int blockIndex, InputStream stream, OutputSink sink, DownloadTask task) {
        this.blockIndex = blockIndex;
        this.stream = stream;
        // The buffer size comes from the task once and caps each read.
        this.buffer = new byte[task.ট()];
        this.outputSink = sink;
        this.task = task;
        this.completionChecker = DownloadProvider.getInstance().getCompletionChecker();
    }

    @Override
    public long read(DownloadChain chain) throws IOException {
        if (chain.getMonitor().isCanceled()) throw InterruptException.SIGNAL;
        // This fires on every read call, not only the first.
        DownloadProvider.getInstance().getCallbacks().onBlockStart(chain.getBlock());
        final int increaseLen = stream.read(buffer);

        // -1 marks the end of the stream and is returned without writing anything.
        if (increaseLen == -1) return increaseLen;

        // Write only increaseLen bytes, since a read may fill the buffer only partly.
        outputSink.writeBlock(blockIndex, buffer, increaseLen);
        chain.addBytes(increaseLen);

        // Ends the chain as soon as the checker counts the task as complete.
        if (completionChecker.isCompleted(task)) {
            chain.finish();
        }

        return increaseLen;
    }
}
