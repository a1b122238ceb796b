// Stand-in for the over-the-air translation SDK's update callback (not served by any registry):
// the app's logger implements it; the stand-in main class (Lokalise) answers it "no update needed".
package com.lokalise.sdk;

public interface LokaliseCallback {
    void onUpdated(long oldVersion, long newVersion);

    void onUpdateFailed(LokaliseUpdateError error);

    void onUpdateNotNeeded();
}
