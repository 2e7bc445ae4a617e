package com.google.android.gms.internal.skipjack;

/** Request priority: the queue runs tasks with a lower zzc first. */
public enum zzaf {
    HIGH(0),
    MED(1),
    LOW(2);

    final int zzc;

    zzaf(int priority) {
        this.zzc = priority;
    }
}
