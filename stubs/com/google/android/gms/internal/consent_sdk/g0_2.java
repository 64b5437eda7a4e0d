// Stand-in for the User Messaging Platform's load-time record (minified name): g holds the queue of
// form-load times.
package com.google.android.gms.internal.consent_sdk;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class g0_2 {
    public final AtomicReference<Queue<Long>> g = new AtomicReference<>(new ConcurrentLinkedQueue<>());
}
