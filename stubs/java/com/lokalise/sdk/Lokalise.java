// Stand-in for the over-the-air translation SDK's main class (not served by any registry): it keeps the
// update callbacks added; nothing here serves translations, so an update answers "no update needed".
package com.lokalise.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lokalise {
    private static final List<LokaliseCallback> callbacks = new CopyOnWriteArrayList<>();

    private Lokalise() {
    }

    public static void addCallback(LokaliseCallback callback) {
        callbacks.add(callback);
    }

    /** Tells every callback that the bundled translations are current. */
    public static void updateTranslations() {
        for (LokaliseCallback callback : callbacks) callback.onUpdateNotNeeded();
    }
}
