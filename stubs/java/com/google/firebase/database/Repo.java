// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldAttributes;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The in-memory JSON tree behind {@link FirebaseDatabase}, with its listener registrations.
 *
 * Nodes are immutable once stored: null (no data), String, Boolean, Long, Double, or an
 * unmodifiable sorted map of child key to node (never empty). A write copies the nodes along its
 * path, so a snapshot keeps the value it was taken with. Paths whose first segment is ".info" go
 * to a separate tree holding ".info/connected".
 */
final class Repo {

    /** Firebase child order: keys that are 32-bit integers first, numerically, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    /**
     * Objects are mapped through their fields, private ones included, and Exclude is honoured only
     * on fields. The SDK maps public fields and getter/setter pairs, also honours Exclude on
     * getters, and needs a no-argument constructor to read a class.
     */
    static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .registerTypeAdapterFactory(new IndexedObjectAsCollection())
            .create();

    /**
     * Lets a collection be read from a map whose keys are list indexes, since the tree stores a
     * list that way (as Firebase does); a Map-typed target reads the same node as a map.
     */
    private static final class IndexedObjectAsCollection implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!Collection.class.isAssignableFrom(type.getRawType())) return null;
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() != JsonToken.BEGIN_OBJECT) return delegate.read(in);
                    JsonObject o = JsonParser.parseReader(in).getAsJsonObject();
                    TreeMap<String, JsonElement> ordered = new TreeMap<>(KEY_ORDER);
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) ordered.put(e.getKey(), e.getValue());
                    JsonArray a = new JsonArray();
                    for (Map.Entry<String, JsonElement> e : ordered.entrySet()) {
                        Integer i = asIndex(e.getKey());
                        if (i != null) while (a.size() < i) a.add(JsonNull.INSTANCE);
                        a.add(e.getValue());
                    }
                    return delegate.fromJsonTree(a);
                }
            };
        }
    }

    private static final String INFO = ".info";

    private Object root;
    private Object infoRoot;
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;
    private boolean noMainLooper;

    Repo(Object seed) {
        this.root = seed;
        // Starts .info/connected at true, whereas in the SDK it reads false until a connection to
        // the server is made.
        this.infoRoot = setAt(null, Collections.singletonList("connected"), 0, Boolean.TRUE);
    }

    // ---------------------------------------------------------------- reads

    synchronized Object get(List<String> path) {
        return getAt(rootFor(path), path, startFor(path));
    }

    private Object rootFor(List<String> path) {
        return isInfo(path) ? infoRoot : root;
    }

    private static boolean isInfo(List<String> path) {
        return !path.isEmpty() && INFO.equals(path.get(0));
    }

    private static int startFor(List<String> path) {
        return isInfo(path) ? 1 : 0;
    }

    static Object getAt(Object node, List<String> path, int from) {
        Object cur = node;
        for (int i = from; i < path.size() && cur != null; i++) {
            cur = cur instanceof Map ? ((Map<?, ?>) cur).get(path.get(i)) : null;
        }
        return cur;
    }

    // ---------------------------------------------------------------- writes

    void set(List<String> path, Object value) {
        write(Collections.singletonList(new Object[]{path, normalize(value)}));
    }

    /**
     * Entries whose paths overlap are all applied in the map's iteration order, so the later one
     * wins, whereas the SDK rejects an update in which one path is an ancestor of another.
     */
    void update(List<String> base, Map<String, Object> children) {
        List<Object[]> writes = new ArrayList<>();
        for (Map.Entry<String, Object> e : children.entrySet()) {
            List<String> p = new ArrayList<>(base);
            p.addAll(Path.parse(e.getKey()));
            writes.add(new Object[]{p, normalize(e.getValue())});
        }
        write(writes);
    }

    @SuppressWarnings("unchecked")
    private void write(List<Object[]> writes) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>(registrations.size());
            for (Registration r : registrations) before.add(get(r.query.path));
            for (Object[] w : writes) {
                List<String> p = (List<String>) w[0];
                // Writes under .info are applied here, whereas the SDK refuses any write there
                // with a DatabaseException for an invalid write location.
                if (isInfo(p)) infoRoot = setAt(infoRoot, p, 1, w[1]);
                else root = setAt(root, p, 0, w[1]);
            }
            List<Runnable> valueEvents = new ArrayList<>();
            for (int i = 0; i < registrations.size(); i++) {
                Registration r = registrations.get(i);
                Object old = before.get(i);
                Object now = get(r.query.path);
                if (Objects.equals(old, now)) continue;
                if (r.valueListener != null) valueEvents.add(valueEvent(r, now));
                else events.addAll(childEvents(r, old, now));
            }
            events.addAll(valueEvents);
        }
        for (Runnable e : events) post(e);
    }

    @SuppressWarnings("unchecked")
    static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(i);
        Object child = setAt(copy.get(key), path, i + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : Collections.unmodifiableSortedMap(copy);
    }

    // ---------------------------------------------------------------- listeners

    void addValueListener(Query q, ValueEventListener l, boolean once) {
        Registration r = new Registration(q, l, null, once);
        Object now;
        synchronized (this) {
            if (!once) registrations.add(r);
            now = get(q.path);
        }
        post(valueEvent(r, now));
    }

    void addChildListener(Query q, ChildEventListener l) {
        Registration r = new Registration(q, null, l, false);
        Object now;
        synchronized (this) {
            registrations.add(r);
            now = get(q.path);
        }
        for (Runnable e : childEvents(r, null, now)) post(e);
    }

    synchronized void removeListener(Query q, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if ((r.valueListener == listener || r.childListener == listener) && r.query.path.equals(q.path)) {
                r.active = false;
                registrations.remove(i);
            }
        }
    }

    private Runnable valueEvent(Registration r, Object value) {
        DataSnapshot s = new DataSnapshot(r.query.getRef(), value);
        return () -> {
            if (r.active) r.valueListener.onDataChange(s);
            if (r.once) r.active = false;
        };
    }

    /**
     * Never produces onChildMoved because children only ever sit in key order, whereas the SDK
     * also raises it when a priority change moves a child.
     */
    private List<Runnable> childEvents(Registration r, Object old, Object now) {
        Map<String, Object> before = children(old);
        Map<String, Object> after = children(now);
        List<Runnable> out = new ArrayList<>();
        DatabaseReference ref = r.query.getRef();
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                out.add(() -> { if (r.active) r.childListener.onChildRemoved(s); });
            }
        }
        List<Runnable> changed = new ArrayList<>();
        String prev = null;
        for (Map.Entry<String, Object> e : after.entrySet()) {
            String key = e.getKey();
            DataSnapshot s = new DataSnapshot(ref.child(key), e.getValue());
            String previous = prev;
            if (!before.containsKey(key)) {
                out.add(() -> { if (r.active) r.childListener.onChildAdded(s, previous); });
            } else if (!Objects.equals(before.get(key), e.getValue())) {
                changed.add(() -> { if (r.active) r.childListener.onChildChanged(s, previous); });
            }
            prev = key;
        }
        out.addAll(changed);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    /** Listener callbacks run on the main looper, as with the real SDK; directly when there is none. */
    private void post(Runnable r) {
        Handler h = null;
        synchronized (this) {
            if (mainHandler == null && !noMainLooper) {
                try {
                    Looper main = Looper.getMainLooper();
                    if (main != null) mainHandler = new Handler(main);
                    else noMainLooper = true;
                } catch (RuntimeException e) {
                    noMainLooper = true;
                }
            }
            h = mainHandler;
        }
        // Without a main looper the callback runs inline on the calling thread, before setValue or
        // the add call returns, whereas the SDK hands callbacks to the main thread.
        if (h != null) h.post(r);
        else r.run();
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener v, ChildEventListener c, boolean once) {
            this.query = query;
            this.valueListener = v;
            this.childListener = c;
            this.once = once;
        }
    }

    // ---------------------------------------------------------------- value conversion

    /** Turns a value given to setValue/updateChildren into a node. */
    static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof JsonElement) return fromJson((JsonElement) value);
        if (value instanceof Map) {
            TreeMap<String, Object> m = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                Object v = normalize(e.getValue());
                if (v != null) m.put((String) e.getKey(), v);
            }
            return m.isEmpty() ? null : Collections.unmodifiableSortedMap(m);
        }
        // Arrays are stored like lists here, whereas the SDK throws a DatabaseException for arrays
        // and asks for lists instead.
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) items.addAll((Collection<?>) value);
            else for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            TreeMap<String, Object> m = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < items.size(); i++) {
                Object v = normalize(items.get(i));
                if (v != null) m.put(Integer.toString(i), v);
            }
            return m.isEmpty() ? null : Collections.unmodifiableSortedMap(m);
        }
        try {
            return fromJson(GSON.toJsonTree(value));
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert " + value.getClass().getName() + " to a database value", e);
        }
    }

    static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            TreeMap<String, Object> m = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> c : ((JsonObject) e).entrySet()) {
                Object v = fromJson(c.getValue());
                if (v != null) m.put(c.getKey(), v);
            }
            return m.isEmpty() ? null : Collections.unmodifiableSortedMap(m);
        }
        if (e.isJsonArray()) {
            TreeMap<String, Object> m = new TreeMap<>(KEY_ORDER);
            JsonArray a = (JsonArray) e;
            for (int i = 0; i < a.size(); i++) {
                Object v = fromJson(a.get(i));
                if (v != null) m.put(Integer.toString(i), v);
            }
            return m.isEmpty() ? null : Collections.unmodifiableSortedMap(m);
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsString();
        if (n.contains(".") || n.contains("e") || n.contains("E")) return p.getAsDouble();
        try {
            return Long.parseLong(n);
        } catch (NumberFormatException ex) {
            return p.getAsDouble();
        }
    }

    /** A node as JSON (maps as objects; a collection-typed target reads index-keyed objects as lists). */
    @SuppressWarnings("unchecked")
    static JsonElement toJson(Object node) {
        if (node == null) return JsonNull.INSTANCE;
        if (node instanceof String) return new JsonPrimitive((String) node);
        if (node instanceof Boolean) return new JsonPrimitive((Boolean) node);
        if (node instanceof Number) return new JsonPrimitive((Number) node);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) o.add(e.getKey(), toJson(e.getValue()));
        return o;
    }

    /** A node as plain Java values: HashMap, ArrayList, String, Boolean, Long, Double. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> m = (Map<String, Object>) node;
        int max = arrayLength(m);
        if (max >= 0) {
            List<Object> list = new ArrayList<>(max);
            for (int i = 0; i < max; i++) list.add(toPlain(m.get(Integer.toString(i))));
            return list;
        }
        Map<String, Object> out = new java.util.HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), toPlain(e.getValue()));
        return out;
    }

    /** Firebase's rule: all keys are non-negative integers and the largest is below twice the count. */
    private static int arrayLength(Map<String, Object> m) {
        int maxKey = -1;
        for (String k : m.keySet()) {
            Integer i = asIndex(k);
            if (i == null || i < 0) return -1;
            maxKey = Math.max(maxKey, i);
        }
        return maxKey < 2 * m.size() ? maxKey + 1 : -1;
    }

    private static Integer asIndex(String k) {
        if (k.isEmpty() || k.length() > 10) return null;
        if (k.length() > 1 && (k.charAt(0) == '0' || (k.charAt(0) == '-' && k.charAt(1) == '0'))) return null;
        try {
            return Integer.parseInt(k);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
