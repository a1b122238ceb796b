/*
 * Binds a loading button that may span one or more root views, showing or hiding its content
 * frame, animation and progress bar from two flags. setVisible marks bit 1, setLoading marks bit 2
 * and invalidateAll sets bit 4. executeBindings turns these bits into three visibility calls, each
 * guarded by the mask of the bits it depends on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.core2.ViewUtilsKt;

public final class LoadingButtonBinding extends LottieBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(dk.ixvovo.app.R.id.button_text_view, 4);
    }

    /**
     * bindViews scans each root in viewArr, but only viewArr[0] is handed to the superclass as the
     * main root.
     */
    public LoadingButtonBinding(DataBindingComponent f, View[] viewArr) {
        this(f, viewArr, bindViews(f, viewArr));
    }
    private LoadingButtonBinding(DataBindingComponent f, View[] viewArr, Object[] objArr) {
        super(f, viewArr[0], (TextView) objArr[4], (FrameLayout) objArr[1], (LottieAnimationView) objArr[3], (ProgressBar) objArr[2], (ConstraintLayout) objArr[0]);
        this.dirtyFlags = -1L;
        this.contentFrame.setTag(null);
        this.animationView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        // Every root gets the binding tag, not just the first one.
        for (View view : viewArr) {
            view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        }
        invalidateAll();
    }

    // Collects the bound views of all root views into one array
    private static Object[] bindViews(DataBindingComponent f, View[] viewArr) {
        SparseIntArray sparseIntArray = VIEW_IDS;
        Object[] objArr = new Object[5];
        // All roots fill the same 5-slot array, so views found under any root land in their fixed
        // slots.
        for (int i = 0; i < viewArr.length; i++) {
            ViewDataBinding.z(f, viewArr[i], objArr, null, sparseIntArray, true);
        }
        return objArr;
    }

    @Override 
    public final boolean setVariable(int i, Object obj) {
        // Id 71 sets visible and id 68 sets loading. Any other id returns false and changes
        // nothing.
        if (71 == i) {
            setVisible((Boolean) obj);
            return true;
        } else if (68 != i) {
            return false;
        } else {
            setLoading((Boolean) obj);
            return true;
        }
    }

    @Override
    public final void setLoading(boolean z) {
        this.mLoading = z;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setVisible(boolean z) {
        this.mVisible = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        boolean z3;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z4 = this.mVisible;
        boolean z5 = this.mLoading;
        long j2 = j & 7;
        if (j2 != 0) {
            if (j2 != 0) {
                if (z4) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            // The content frame shows when either flag is true, so visible false with loading true
            // still gives true.
            z = z5 | z4;
        } else {
            z = false;
        }
        long j3 = 6 & j;
        long j4 = j & 7;
        if (j4 != 0) {
            if (z) {
                z2 = true;
            } else {
                z2 = false;
            }
            z3 = z2;
        } else {
            z3 = false;
        }
        if (j4 != 0) {
            // With visible false and loading true, the content frame and the animation show and
            // the progress bar is gone.
            ViewUtilsKt.setVisibleOrGone(this.contentFrame, z3);
        }
        if (j3 != 0) {
            // Mask 6 covers bits 2 and 4, so the animation follows only loading. Mask 5 below ties
            // the progress bar to visible in the same way.
            ViewUtilsKt.setVisibleOrGone(this.animationView, z5);
        }
        if ((j & 5) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.progressBar, z4);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean D(int i, int i2, Object obj) {
        // No observables are registered, so no change notice is claimed.
        return false;
    }
}
