// Stand-in for the Firebase Performance Monitoring SDK (com.google.firebase:firebase-perf), which no registry here serves.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Performance monitoring that sends nothing; the traces created are kept in memory. */
public class FirebasePerformance {
    private static FirebasePerformance instance;

    private final List<Trace> traces = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public synchronized Trace newTrace(String traceName) {
        Trace t = new Trace(traceName);
        traces.add(t);
        return t;
    }

    public static Trace startTrace(String traceName) {
        Trace t = getInstance().newTrace(traceName);
        t.start();
        return t;
    }

    public synchronized void setPerformanceCollectionEnabled(boolean enable) {
        collectionEnabled = enable;
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    /** Stand-in only: the traces created so far. */
    public synchronized List<Trace> getTraces() {
        return Collections.unmodifiableList(new ArrayList<>(traces));
    }
}
