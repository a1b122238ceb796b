// Stand-in for the over-the-air translation SDK's update callback (not served by any registry):
// the app's logger implements it; nothing here ever fetches translations, so it is never called.
package com.lokalise.sdk;

public interface LokaliseCallback {
    void onUpdated(long oldVersion, long newVersion);

    void onUpdateFailed(LokaliseUpdateError error);

    void onUpdateNotNeeded();
}
