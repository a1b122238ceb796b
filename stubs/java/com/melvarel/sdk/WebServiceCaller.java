// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// a call to the marketing server. No marketing server runs here: each call is recorded and answered
// as the server answers when it has nothing to send (204, no content).
package com.melvarel.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebServiceCaller {
    /** Each call made: "METHOD path body". */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    private final String origin;
    private final SMCallback callback;

    WebServiceCaller(String origin, SMCallback callback) {
        this.origin = origin;
        this.callback = callback;
    }

    public void execute(Object[] params) {
        calls.add(params[0] + " " + origin + params[4] + params[3] + " " + params[1]);
        new WebServiceSyncCaller(origin, callback).handleResponse(new CallReturn((String) params[2], 204, "", null));
    }
}
