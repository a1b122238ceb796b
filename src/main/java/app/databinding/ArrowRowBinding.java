/*
 * Binds a row's count, total, name, description and transition state onto two text views and the
 * root layout. Each setter stores its value, sets one bit in dirtyFlags, notifies the change and
 * asks for a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose bits are set. invalidateAll marks everything for a first full pass, which the constructor
 * triggers once the views are mapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ixvovo.app.R;

import app.mapfilter.MapFilterViewModel;
import app.mapfilter.TransitionState;
import app.mapfilter.ViewAnimator;

public final class ArrowRowBinding extends StatValueBinding {
    /**
     * Maps the container and arrow view ids to binding slots 3 and 4. Slots 0 to 2 have no id
     * entry and are located through their tags, so mapBindings is asked for five slots.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * One bit per input: 0x1 count, 0x2 name, 0x4 total, 0x8 description, 0x20 stats and 0x40 a
     * full rebind. It is read and written only under this binding's own lock.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_ID_MAP.put(R.id.container, 3);
        VIEW_ID_MAP.put(R.id.arrow, 4);
    }

    public ArrowRowBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEW_ID_MAP));
    }

    private ArrowRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The slot numbers must match VIEW_ID_MAP and the layout tags: slot 0 is the root layout,
        // slot 1 the name view and slot 2 the value view.
        super(component, root, (TextView) bindings[1], (TextView) bindings[2]);
        ImageView arrow = (ImageView) bindings[4];
        View container = (View) bindings[3];
        this.nameView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.valueView.setTag((Object) null);
        // Registering on the root lets the binding be found from its view, and invalidateAll then
        // schedules the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its setter. An unknown id returns false so the caller knows this
        // layout does not use it, and a value of the wrong type for a known id fails on the cast.
        boolean variableSet = true;
        if (27 == variableId) {
            setCount((Integer) variable);
        } else if (73 == variableId) {
            setName((String) variable);
        } else if (28 == variableId) {
            setTotal((Integer) variable);
        } else if (81 == variableId) {
            setDescription((String) variable);
        } else if (86 == variableId) {
            MapFilterViewModel details = (MapFilterViewModel) variable;
        } else if (1 == variableId) {
            setStats((TransitionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setStats(TransitionState Stats) {
        // Every setter keeps the same order: store the field, set its dirty bit under the lock,
        // notify with the same id that setVariable accepts, then request a rebind that later runs
        // executeBindings.
        this.mStats = Stats;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setCount(Integer Count) {
        this.mCount = Count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setTotal(Integer Total) {
        this.mTotal = Total;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setName(String Name) {
        this.mName = Name;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter called during binding sets
            // fresh bits and causes another pass, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Integer Count = this.mCount;
        final String Name = this.mName;
        final Integer Total = this.mTotal;
        final String Description = this.mDescription;
        final TransitionState Stats = this.mStats;
        // count, total and stats together drive the root layout animation
        long animateFlags = 0x65L & dirtyFlags;
        // safeUnbox turns a null count or total into 0. For example, count null and total 5 reach
        // animateVisibility as 0 and 5.
        int animateJava_lang_IntegerCount = 0;
        int animateJava_lang_IntegerTotal;

        if (animateFlags != 0L) {
            animateJava_lang_IntegerCount = ViewDataBinding.safeUnbox(Count);
            animateJava_lang_IntegerTotal = ViewDataBinding.safeUnbox(Total);
        } else {
            animateJava_lang_IntegerTotal = 0;
        }
        // 0x42 combines the name bit with the full-rebind bit.
        long nameFlags = 0x42L & dirtyFlags;
        // 0x48 combines description with full rebind. The description goes into nameView, while
        // the name goes into valueView further down.
        if ((dirtyFlags & 0x48L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, Description);
        }
        if (animateFlags != 0L) {
            ViewAnimator.animateVisibility(rootLayout, Stats, null, animateJava_lang_IntegerCount, animateJava_lang_IntegerTotal);
        }
        if (nameFlags != 0L) {
            TextViewBindingAdapter.setText(this.valueView, Name);
        }
    }

    @Override
    public final void setDescription(String Description) {
        this.mDescription = Description;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(81);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, means a pass is still owed.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone is enough: each of the masks 0x65, 0x42
            // and 0x48 in executeBindings includes it.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Returns false for every field change, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public final void setDetails(MapFilterViewModel Details) {
    }
}
