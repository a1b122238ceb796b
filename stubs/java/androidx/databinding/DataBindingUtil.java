// Stand-in for the androidx data-binding runtime, which no registry serves.
// Small replacement written for this app: only the members the app and its generated bindings call.
package androidx.databinding;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts and creates their bindings through the factories registered per layout id, first
 * those of the app's generated mapper (androidx.databinding.DataBinderMapperImpl).
 */
public final class DataBindingUtil {
    /**
     * Creates the binding of one layout. {@code roots} has one view, or several for a merge root.
     * {@code component} is never null (an empty one stands in), so it can be handed to
     * constructors taking a non-null DataBindingComponent.
     */
    public interface Factory {
        ViewDataBinding create(DataBindingComponent component, View[] roots);
    }

    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
    private static final DataBindingComponent NO_COMPONENT = new DataBindingComponent() { };

    private static boolean mapperLoaded;

    private DataBindingUtil() { }

    /** Runs the app's generated mapper (androidx.databinding.DataBinderMapperImpl) once, which registers its layouts. */
    private static synchronized void loadMapper() {
        if (mapperLoaded) return;
        mapperLoaded = true;
        try {
            Class.forName("androidx.databinding.DataBinderMapperImpl");
        } catch (ClassNotFoundException ignored) {
            // no generated mapper: only layouts registered by hand
        }
    }

    public static synchronized void register(int layoutId, Factory factory) {
        FACTORIES.put(layoutId, factory);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) return (T) bind(component, new View[] {view}, layoutId);
        View[] added = new View[parent.getChildCount() - start];
        for (int i = 0; i < added.length; i++) added[i] = parent.getChildAt(start + i);
        return (T) bind(component, added, layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent component, View[] roots, int layoutId) {
        loadMapper();
        Factory factory;
        synchronized (DataBindingUtil.class) { factory = FACTORIES.get(layoutId); }
        if (factory == null) {
            String name;
            try { name = roots[0].getResources().getResourceName(layoutId); } catch (RuntimeException e) { name = "0x" + Integer.toHexString(layoutId); }
            throw new IllegalArgumentException("No binding registered for layout " + name
                    + "; call DataBindingUtil.register at start-up");
        }
        return factory.create(component != null ? component : NO_COMPONENT, roots);
    }
}
