/*
 * Connects an InstallationListViewModel to a list screen made of a RecyclerView, a busy container
 * and an empty text. setListState stores the model and marks it dirty, and i() later pushes the
 * adapter, the busy state and the needs-survey flag into the views. The shared state is
 * mDirtyFlags, a bit mask guarded by synchronized blocks. Bit 1 stands for the needs-survey field,
 * bit 2 for the busy field, bit 4 for the model itself and bit 8 for the one-time setup. D sets
 * bits 1 and 2, and i() reads and clears the whole mask in one step, then updates only the views
 * whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.ViewUtilsKt;
import app.forms.CoroutineLauncher;
import app.station.ScanViewBindings;
import installations.InstallationListViewModel;

public final class InstallationsBinding2
extends RecyclerBinding2 {
    // Views that have an id but no binding expression, keyed to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.ixvovo.app.R.id.installations_header, 4);
        sViewsWithIds.put(dk.ixvovo.app.R.id.progress_bar, 5);
        sViewsWithIds.put(dk.ixvovo.app.R.id.barrier, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.flex_divider, 7);
    }

    /**
     * Starts at -1 so every bit is set; x() in the constructor then replaces it with 8.
     */
    public long mDirtyFlags = -1L;

    public InstallationsBinding2(androidx.databinding.DataBindingComponent component, View view) {
        // The array passed on is indexed 0 to 7. Indices 0 to 3 are cast to the root layout, the
        // RecyclerView, the empty text and the empty container, and 4 to 7 are the id-only views
        // listed above.
        this(component, view, ViewDataBinding.C(component, view, 8, null, sViewsWithIds));
    }

    private InstallationsBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (RecyclerView) bindings[1],
                (FrameLayout) bindings[3],
                (TextView) bindings[2]);
        this.recyclerView.setTag(null);
        this.emptyContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emptyText.setTag(null);
        // Stores this binding as a tag on the root view under the dataBinding id.
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Resets the mask to 8 before any variable is set, so the first pass of i() still removes
        // the item animator.
        x();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        boolean field = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    field = true;
                }
            }
            return field;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                field = true;
            }
        }
        return field;
    }

    @Override
    public final boolean T(int variableId, Object value) {
        if (86 == variableId) {
            setListState((InstallationListViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setListState(InstallationListViewModel listState) {
        mListState = listState;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        h(86);
        I();
    }

    @Override
    public final void i() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InstallationListViewModel listState = mListState;
        boolean needsSurvey;
        boolean isBusy;
        androidx.recyclerview.widget.ConcatAdapter adapter;
        // 15 covers every bit. With none set, the adapter stays null and both flags stay false.
        if ((dirtyFlags & 15) != 0) {
            // 13 = 1 + 4 + 8: the survey field changed, the model changed, or this is the first
            // pass. For example, after setListState alone the mask is 4, which passes 13, 14 and
            // 12 but not 8.
            if ((dirtyFlags & 13) != 0) {
                androidx.databinding.l_2 needsSurveyField;
                if (listState != null) {
                    needsSurveyField = listState.getNeedsSurvey();
                } else {
                    needsSurveyField = null;
                }
                // Z is called with local id 0 even when the field is null, the same id that D
                // checks.
                Z(0, needsSurveyField);
                // A null model or field gives false.
                if (needsSurveyField != null) {
                    needsSurvey = needsSurveyField.b;
                } else {
                    needsSurvey = false;
                }
            } else {
                needsSurvey = false;
            }
            if ((dirtyFlags & 14) != 0) {
                androidx.databinding.l_2 busyField;
                if (listState != null) {
                    busyField = listState.isBusy();
                } else {
                    busyField = null;
                }
                Z(1, busyField);
                if (busyField != null) {
                    isBusy = busyField.b;
                } else {
                    isBusy = false;
                }
            } else {
                isBusy = false;
            }
            // The adapter is read only when bit 4 or 8 is set, the same mask 12 that guards
            // setAdapter below, so a null here is never applied by mistake.
            adapter = (dirtyFlags & 12) != 0 && listState != null ? listState.getConcatAdapter() : null;
        } else {
            adapter = null;
            needsSurvey = false;
            isBusy = false;
        }
        // Only the first pass (bit 8) removes the item animator.
        if ((dirtyFlags & 8) != 0) {
            recyclerView.setItemAnimator(null);
        }
        if ((dirtyFlags & 12) != 0) {
            // A null model passes a null adapter, which detaches any adapter the RecyclerView held
            // before.
            recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 14) != 0) {
            // The busy flag drives the animated visibility of the empty container.
            ScanViewBindings.animateVisibility(emptyContainer, isBusy, null, null, 1, null);
        }
        if ((dirtyFlags & 13) != 0) {
            // The survey flag decides whether the empty text is visible or gone.
            ViewUtilsKt.setVisibleOrGone(emptyText, needsSurvey);
        }
    }

    @Override
    public final boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void x() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        I();
    }
}
