package com.google.android.gms.internal.skipjack;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Request queue: runs HttpGetTask tasks on two background threads, lower priority value first. While
 * ConnectivityMonitor reports the device offline, tasks are held and sent once it is online again.
 */
public final class RequestQueue implements ConnectivityListener {
    /** Address of the ad server; ErrorReportTask sends error reports there. */
    final String serverUrl;
    private final ThreadPoolExecutor executor;
    private final List<HttpGetTask> held = new ArrayList<>();
    private boolean online = true;

    public RequestQueue(Context context, String serverUrl) {
        this.serverUrl = serverUrl;
        // execute(), not submit(): the queue must hold the tasks themselves, which are Comparable.
        executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        ConnectivityMonitor.start(this, context);
    }

    /** Queues the task; a task that already ran may be queued again (a retry). */
    public final synchronized void add(HttpGetTask task) {
        if (online) {
            executor.execute(task);
        } else {
            held.add(task);
        }
    }

    /** Cancels the task: it is taken off the queue, and if already running it is not retried. */
    final synchronized void cancel(HttpGetTask task) {
        task.canceled = true;
        executor.remove(task);
        held.remove(task);
    }

    @Override
    public final synchronized void onConnectivityChanged(boolean connected) {
        online = connected;
        if (connected) {
            for (HttpGetTask task : held) {
                executor.execute(task);
            }
            held.clear();
        }
    }
}
