// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The SDK's base of its calls to the provider: a GET of the call's URL that gives the body's bytes.
package com.adyen.checkout.core.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class Connection<T> implements Callable<T> {
    protected static final Map<String, String> CONTENT_TYPE_JSON_HEADER =
            Collections.singletonMap("Content-Type", "application/json");

    private final String url;

    protected Connection(String url) {
        this.url = url;
    }

    protected String getUrl() {
        return url;
    }

    protected byte[] get(Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
