// Stand-in for the over-the-air translation SDK's update error (not served by any registry): a
// plain value carrying what went wrong, read only through toString.
package com.lokalise.sdk;

public class LokaliseUpdateError {
    private final String message;

    public LokaliseUpdateError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LokaliseUpdateError(" + message + ")";
    }
}
