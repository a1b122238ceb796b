// Stand-in for the androidx data-binding runtime, which no registry serves.
// Small replacement written for this app: only the members the app and its generated bindings call.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of every generated binding. Two spellings exist for many members (androidx name and a short
 * name); each pair delegates so that whichever one a subclass overrides is the one that runs.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    /** Short name of {@link #SDK_INT}. */
    public static final int p = SDK_INT;

    private static final ConcurrentHashMap<String, Boolean> OVERRIDES = new ConcurrentHashMap<>();

    /** The root view; {@link #e} is its short name. */
    public final View mRoot;
    public final View e;
    /** The binding that includes this one; generated code writes either field directly. */
    public ViewDataBinding mContainingBinding;
    public ViewDataBinding k;

    protected final Object mBindingComponent;
    private LifecycleOwner mLifecycleOwner;
    private Registration[] mRegistrations;
    private boolean mPendingRebind;
    private boolean mIsExecuting;
    private boolean mInRegister;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        // As in the library, a root out of its window runs its bindings only once attached again.
        if (!awaitAttach()) executePendingBindings();
    };
    /** As the library's OnStartListener: bindings left pending while the owner was stopped run at its start. */
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRegistrations = new Registration[localFieldCount];
        mRoot = root;
        e = root;
    }

    @Override
    public View getRoot() { return mRoot; }

    // ---- overridable members: each pair forwards to whichever spelling the subclass overrides ----

    /** True when the concrete class (or a base between it and this class) declares the method. */
    private boolean overrides(String name, Class<?>... params) {
        String key = getClass().getName() + '#' + name;
        Boolean cached = OVERRIDES.get(key);
        if (cached == null) {
            cached = false;
            for (Class<?> c = getClass(); c != ViewDataBinding.class && c != null; c = c.getSuperclass()) {
                try { c.getDeclaredMethod(name, params); cached = true; break; } catch (NoSuchMethodException ignored) { }
            }
            OVERRIDES.put(key, cached);
        }
        return cached;
    }

    protected void executeBindings() { i(); }
    /** Short name of {@link #executeBindings()}. */
    protected void i() { }

    public boolean hasPendingBindings() { return overrides("q") && q(); }
    /** Short name of {@link #hasPendingBindings()}. */
    public boolean q() { return overrides("hasPendingBindings") && hasPendingBindings(); }

    public void invalidateAll() { if (overrides("x")) x(); }
    /** Short name of {@link #invalidateAll()}. */
    public void x() { if (overrides("invalidateAll")) invalidateAll(); }

    public boolean setVariable(int variableId, Object value) { return T(variableId, value); }
    /** Short name of {@link #setVariable(int, Object)}. */
    public boolean T(int variableId, Object value) { return false; }

    /** Entry point for field changes: (localFieldId, object, fieldId) -> (localFieldId, fieldId, object) -> D. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, fieldId, object);
    }
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return D(localFieldId, fieldId, object);
    }
    /** Short name of onFieldChange. */
    protected boolean D(int localFieldId, int fieldId, Object object) { return false; }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (overrides("R", LifecycleOwner.class)) R(owner); else applyLifecycleOwner(owner);
    }
    /** Short name of {@link #setLifecycleOwner(LifecycleOwner)}. */
    public void R(LifecycleOwner owner) {
        if (overrides("setLifecycleOwner", LifecycleOwner.class)) setLifecycleOwner(owner); else applyLifecycleOwner(owner);
    }
    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    private void applyLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        mLifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(mOnStartListener);
        for (Registration r : mRegistrations) {
            if (r != null && r.source instanceof LiveData) { r.unregister(); r.register(); }
        }
    }

    // ---- rebinding ----

    protected void requestRebind() {
        ViewDataBinding parent = containing();
        if (parent != null) { parent.requestRebind(); return; }
        // As in the library, none is requested while the owner is below started (its start runs them).
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
        // As in the library, a root not yet in a window gets its bindings when it is attached, before its first layout.
        awaitAttach();
    }

    /** True when the root is out of its window: its bindings then run once it is attached. */
    private boolean awaitAttach() {
        if (mRoot.isAttachedToWindow()) return false;
        mRoot.removeOnAttachStateChangeListener(mRootAttachedListener);
        mRoot.addOnAttachStateChangeListener(mRootAttachedListener);
        return true;
    }

    private final View.OnAttachStateChangeListener mRootAttachedListener = new View.OnAttachStateChangeListener() {
        @Override public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            executePendingBindings();
        }
        @Override public void onViewDetachedFromWindow(View v) { }
    };
    /** Short name of {@link #requestRebind()}. */
    protected void I() { requestRebind(); }

    public void executePendingBindings() {
        ViewDataBinding parent = containing();
        if (parent != null) parent.executePendingBindings(); else executeBindingsInternal();
    }
    /**
     * Short name of the generated code's executeBindingsOn(child) as inlined at an include: runs the
     * child's own pending bindings now (the parent is the one executing).
     */
    public void j() { executeBindingsInternal(); }

    private void executeBindingsInternal() {
        if (mIsExecuting) { requestRebind(); return; }
        if (!hasPendingBindings()) return;
        mIsExecuting = true;
        try { executeBindings(); } finally { mIsExecuting = false; }
    }

    protected static void executeBindingsOn(ViewDataBinding other) { other.executeBindingsInternal(); }

    protected void setContainedBinding(ViewDataBinding child) {
        if (child != null) { child.mContainingBinding = this; child.k = this; }
    }

    private ViewDataBinding containing() { return mContainingBinding != null ? mContainingBinding : k; }

    /** Short name of {@link #notifyPropertyChanged(int)}. */
    public void h(int fieldId) { notifyPropertyChanged(fieldId); }

    protected void setRootTag(View view) {
        int id = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
        if (id != 0) view.setTag(id, this);
    }

    // ---- observable registrations ----

    protected boolean updateRegistration(int localFieldId, Observable observable) { return registerObserved(localFieldId, observable); }
    protected boolean updateRegistration(int localFieldId, ObservableList<?> list) { return registerObserved(localFieldId, list); }
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) { return registerObserved(localFieldId, liveData); }
    /** Short names. */
    protected boolean Z(int localFieldId, Observable observable) { return registerObserved(localFieldId, observable); }
    protected boolean c0(int localFieldId, ObservableList<?> list) { return registerObserved(localFieldId, list); }
    protected boolean X(int localFieldId, LiveData<?> liveData) { return registerObserved(localFieldId, liveData); }

    /** Also used by {@link ViewDataBindingKtx} for flows (target is the flow, source its LiveData view). */
    boolean registerObserved(int localFieldId, Object target) { return registerObserved(localFieldId, target, target); }

    boolean registerObserved(int localFieldId, Object target, Object source) {
        if (localFieldId >= mRegistrations.length) mRegistrations = Arrays.copyOf(mRegistrations, localFieldId + 1);
        Registration old = mRegistrations[localFieldId];
        if (old != null && old.target == target) return false;
        if (old != null) { old.unregister(); mRegistrations[localFieldId] = null; }
        if (target == null) return old != null;
        Registration r = new Registration(localFieldId, target, source);
        mRegistrations[localFieldId] = r;
        r.register();
        return true;
    }

    private void fieldChanged(int localFieldId, Object object, int fieldId) {
        if (mInRegister) return; // LiveData delivers its current value while registering; ignore it
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    private final class Registration extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        final int localFieldId;
        final Object target;
        final Object source;
        final ObservableList.OnListChangedCallback<ObservableList<Object>> listCallback;

        Registration(int localFieldId, Object target, Object source) {
            this.localFieldId = localFieldId;
            this.target = target;
            this.source = source;
            this.listCallback = new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
                @Override public void onChanged(ObservableList<Object> l) { fieldChanged(localFieldId, l, 0); }
                @Override public void onItemRangeChanged(ObservableList<Object> l, int s, int c) { onChanged(l); }
                @Override public void onItemRangeInserted(ObservableList<Object> l, int s, int c) { onChanged(l); }
                @Override public void onItemRangeMoved(ObservableList<Object> l, int f, int t, int c) { onChanged(l); }
                @Override public void onItemRangeRemoved(ObservableList<Object> l, int s, int c) { onChanged(l); }
            };
        }

        @SuppressWarnings("unchecked")
        void register() {
            if (source instanceof Observable) {
                ((Observable) source).addOnPropertyChangedCallback(this);
            } else if (source instanceof ObservableList) {
                ((ObservableList<Object>) source).addOnListChangedCallback(listCallback);
            } else if (source instanceof LiveData && mLifecycleOwner != null) {
                mInRegister = true;
                try { ((LiveData<Object>) source).observe(mLifecycleOwner, this); } finally { mInRegister = false; }
            }
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (source instanceof Observable) {
                ((Observable) source).removeOnPropertyChangedCallback(this);
            } else if (source instanceof ObservableList) {
                ((ObservableList<Object>) source).removeOnListChangedCallback(listCallback);
            } else if (source instanceof LiveData) {
                ((LiveData<Object>) source).removeObserver(this);
            }
        }

        @Override public void onPropertyChanged(Observable sender, int fieldId) { fieldChanged(localFieldId, sender, fieldId); }
        @Override public void onChanged(Object value) { fieldChanged(localFieldId, target, 0); }
    }

    // ---- view mapping ----

    /** Table of included layouts: for each parent slot, the layout names, target slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** Short name of setIncludes, with the arguments reordered. */
        public void a(int index, int[] indexes, int[] layoutIds, String[] layouts) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }

    /** Short name of {@link IncludedLayouts}. */
    public static class g_2 extends IncludedLayouts {
        public g_2(int bindingCount) { super(bindingCount); }
    }

    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** Short name of the 5-argument mapBindings. */
    public static Object[] C(DataBindingComponent component, View root, int numBindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    /** Short name of the 6-argument mapBindings. */
    public static void z(DataBindingComponent component, View view, Object[] bindings,
                         IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        mapBindings(component, view, bindings, includes, viewsWithIds, isRoot);
    }

    /**
     * Walks the tree: a root tagged "layout/name_n" and a view tagged "binding_n" go to slot n, other
     * views go to the slot viewsWithIds gives their id; a child of slot p tagged "layout/name_0" whose
     * name is in the include table of p is bound through {@link DataBindingUtil}'s registry.
     */
    public static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                   IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int slot = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            slot = trailingNumber(tag);
        } else if (tag != null && tag.startsWith("binding_")) {
            slot = trailingNumber(tag);
        }
        if (slot >= 0) {
            if (bindings[slot] == null) bindings[slot] = view;
        } else if (viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        String[] names = includes != null && slot >= 0 ? includes.layouts[slot] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            String name = names != null ? includedName(child) : null;
            int found = -1;
            if (name != null) {
                for (int n = nextInclude; n < names.length; n++) {
                    if (name.equals(names[n])) { found = n; break; }
                }
            }
            if (found < 0) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
                continue;
            }
            nextInclude = found + 1;
            int layoutId = includes.layoutIds[slot][found];
            if (layoutId == 0) {
                layoutId = child.getResources().getIdentifier(name, "layout", child.getContext().getPackageName());
            }
            // A merge layout puts several roots here, tagged layout/name_0, layout/name_1, ...
            int last = i;
            while (last + 1 < group.getChildCount()
                    && group.getChildAt(last + 1).getTag() instanceof String
                    && ((String) group.getChildAt(last + 1).getTag()).startsWith("layout/" + name + "_")
                    && !((String) group.getChildAt(last + 1).getTag()).endsWith("_0")) {
                last++;
            }
            View[] roots = new View[last - i + 1];
            for (int r = 0; r < roots.length; r++) roots[r] = group.getChildAt(i + r);
            bindings[includes.indexes[slot][found]] = DataBindingUtil.bind(component, roots, layoutId);
            i = last;
        }
    }

    /** "layout/name_0" -> "name"; null for any other tag. */
    private static String includedName(View child) {
        Object t = child.getTag();
        if (!(t instanceof String)) return null;
        String tag = (String) t;
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) return null;
        return tag.substring(slash + 1, tag.length() - 2);
    }

    private static int trailingNumber(String tag) {
        int underscore = tag.lastIndexOf('_');
        if (underscore < 0 || underscore == tag.length() - 1) return -1;
        int value = 0;
        for (int i = underscore + 1; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') return -1;
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Short name of androidx inflateInternal: inflates through {@link DataBindingUtil}. */
    public static ViewDataBinding w(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                    boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null);
    }

    // ---- static helpers used by generated expressions ----

    public static int getBuildSdkInt() { return SDK_INT; }

    public static boolean safeUnbox(Boolean b) { return b != null && b; }
    public static int safeUnbox(Integer i) { return i == null ? 0 : i; }
    public static float safeUnbox(Float f) { return f == null ? 0f : f; }
    /** Short names of safeUnbox. */
    public static boolean Q(Boolean b) { return safeUnbox(b); }
    public static float N(Float f) { return safeUnbox(f); }
    public static int P(Integer i) { return safeUnbox(i); }

    public static int getColorFromResource(View view, int resourceId) { return view.getContext().getColor(resourceId); }
    /** Short name of {@link #getColorFromResource(View, int)}. */
    public static int m(View view, int resourceId) { return getColorFromResource(view, resourceId); }

    public static <T> T getFromList(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
    /** Short name of {@link #getFromList(List, int)}, arguments swapped. */
    public static <T> T n(int index, List<T> list) { return getFromList(list, index); }
}
