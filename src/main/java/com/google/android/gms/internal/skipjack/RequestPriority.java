package com.google.android.gms.internal.skipjack;

/** Request priority: the queue runs tasks with a lower value first. */
public enum RequestPriority {
    HIGH(0),
    MED(1),
    LOW(2);

    final int value;

    RequestPriority(int priority) {
        this.value = priority;
    }
}
