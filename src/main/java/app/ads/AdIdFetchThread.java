/*
 * Watchdog thread that starts itself when constructed and waits up to timeoutMs for its one-count
 * latch. On timeout or interruption it calls finishFetch, which calls zza on the client and sets
 * finished only while the client is still reachable.
 */
package app.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Watchdog thread: if the latch is not released within the timeout, finishes the client.
 */
public final class AdIdFetchThread extends Thread {

    /**
     * Weak, so this thread does not keep the client alive; once it is collected, finished stays
     * false.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMs;
    public final CountDownLatch latch;
    public boolean finished;


    public AdIdFetchThread(
            AdvertisingIdClient client, long timeoutMs) {
        this.clientRef = new WeakReference<>(client);
        this.timeoutMs = timeoutMs;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        start();
    }

    @Override
    public final void run() {
        try {
            // await returns false only when the timeout passes before the count reaches zero.
            if (!this.latch.await(this.timeoutMs, TimeUnit.MILLISECONDS)) {
                this.finishFetch();
            }
        } catch (InterruptedException e) {
            this.finishFetch();
        }
    }

    public final void finishFetch() {
        AdvertisingIdClient client = this.clientRef.get();
        if (client != null) {
            client.zza();
            finished = true;
        }
    }
}
