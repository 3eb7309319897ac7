// Stand-in for the User Messaging Platform's worker thread factory (renamed).
package com.google.android.gms.internal.consent_sdk;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

import app.consent.ConsentExecutor;

public final class zzcp implements ThreadFactory {
    private final ConsentExecutor executor;
    private final String name;

    public zzcp(ConsentExecutor executor, String name) {
        this.executor = executor;
        this.name = name;
    }

    // Names the worker after name and the next thread index, and tracks it so that a task the
    // worker submits runs at once.
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + " #" + executor.threadIndex.getAndIncrement());
        executor.workerThread = new WeakReference<>(thread);
        return thread;
    }
}
