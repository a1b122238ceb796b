// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** An immutable copy of the data at a location, taken when the event was raised. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof Map;
    }

    public boolean hasChild(String path) {
        return Repo.getAt(node, Path.parse(path), 0) != null;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public DataSnapshot child(String path) {
        List<String> p = Path.parse(path);
        return new DataSnapshot(ref.child(path), Repo.getAt(node, p, 0));
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        if (!(node instanceof Map)) return Collections.emptyList();
        List<DataSnapshot> out = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
        }
        return out;
    }

    /** String, Boolean, Long, Double, Map&lt;String, Object&gt;, List&lt;Object&gt;, or null when there is no data. */
    public Object getValue() {
        return Repo.toPlain(node);
    }

    /** The data converted to {@code valueType}, matching JSON keys to field names; fields marked {@link Exclude} are skipped. */
    public <T> T getValue(Class<T> valueType) {
        return convert(valueType);
    }

    /** As {@link #getValue(Class)}, for the generic type given as the indicator's type argument. */
    public <T> T getValue(GenericTypeIndicator<T> t) {
        Type type = null;
        Class<?> c = t.getClass();
        while (c != null && type == null) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == GenericTypeIndicator.class) {
                type = ((ParameterizedType) sup).getActualTypeArguments()[0];
            } else {
                c = c.getSuperclass();
            }
        }
        if (type == null) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + t.getClass());
        }
        return convert(type);
    }

    private <T> T convert(Type type) {
        if (node == null) return null;
        JsonElement json = Repo.toJson(node);
        try {
            return Repo.GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + node.getClass().getSimpleName()
                    + " at " + ref + " to " + type.getTypeName() + ": " + e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + Repo.toPlain(node) + " }";
    }
}
