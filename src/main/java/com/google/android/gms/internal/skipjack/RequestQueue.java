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
    final String a;
    private final ThreadPoolExecutor b;
    private final List<HttpGetTask> c = new ArrayList<>();
    private boolean d = true;

    public RequestQueue(Context context, String serverUrl) {
        a = serverUrl;
        // execute(), not submit(): the queue must hold the tasks themselves, which are Comparable.
        b = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        b.allowCoreThreadTimeOut(true);
        ConnectivityMonitor.a(this, context);
    }

    /** Queues the task; a task that already ran may be queued again (a retry). */
    public final synchronized void a(HttpGetTask task) {
        if (d) {
            b.execute(task);
        } else {
            c.add(task);
        }
    }

    /** Cancels the task: it is taken off the queue, and if already running it is not retried. */
    final synchronized void b(HttpGetTask task) {
        task.a = true;
        b.remove(task);
        c.remove(task);
    }

    @Override
    public final synchronized void a(boolean connected) {
        d = connected;
        if (connected) {
            for (HttpGetTask task : c) {
                b.execute(task);
            }
            c.clear();
        }
    }
}
