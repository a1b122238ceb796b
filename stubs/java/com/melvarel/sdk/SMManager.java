// Stand-in for the marketing SDK's manager, the part of the SDK that the app does not vendor and no
// registry serves: a plain singleton that keeps what it is told and sends nothing.
package com.melvarel.sdk;

import java.util.ArrayList;
import java.util.List;

public class SMManager {
    public static String channelId = "SMChannel001";
    public static String channelName;
    public static String channelDescription;

    private static final SMManager INSTANCE = new SMManager();
    private final List<Object> received = new ArrayList<>();

    public static SMManager getInstance() {
        return INSTANCE;
    }

    public void setNotificationMessageAsReceived(Object message) {
        received.add(message);
    }
}
