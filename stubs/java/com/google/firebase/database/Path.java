// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Splits and joins slash-separated database paths. */
final class Path {
    private Path() {
    }

    static List<String> parse(String path) {
        List<String> out = new ArrayList<>();
        if (path == null) return out;
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            // Accepts '.' in any segment, whereas the SDK rejects '.' in every segment except a
            // leading .info.
            for (char c : new char[]{'#', '$', '[', ']'}) {
                if (s.indexOf(c) >= 0) {
                    throw new DatabaseException("Invalid Firebase Database path: " + path
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            out.add(s);
        }
        return Collections.unmodifiableList(out);
    }

    static List<String> concat(List<String> base, String relative) {
        List<String> out = new ArrayList<>(base);
        out.addAll(parse(relative));
        return Collections.unmodifiableList(out);
    }

    static String join(List<String> path) {
        return "/" + String.join("/", path);
    }
}
