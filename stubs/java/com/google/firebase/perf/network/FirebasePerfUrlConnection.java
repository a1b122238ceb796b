// Stand-in for the Firebase Performance Monitoring SDK (com.google.firebase:firebase-perf), which no registry here serves.
package com.google.firebase.perf.network;

import java.io.IOException;

/** Network instrumentation that measures nothing: the connection is returned unchanged. */
public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
