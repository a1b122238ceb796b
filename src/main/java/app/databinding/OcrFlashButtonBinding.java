/*
 * Keeps the torch icon's activated state in step with one boolean. setEnabled stores the value,
 * marks bit 1 and requests a rebind. executeBindings copies the value to the icon whenever bit 1
 * or the full-rebind bit 2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of ocr_flash_button, the scanner's torch toggle: the icon is lit while the toggle is
 * enabled.
 */
public final class OcrFlashButtonBinding extends ToggleBinding {

    /**
     * Starts at -1 so the first pass applies the flag.
     */
    private long mDirtyFlags = -1L;

    public OcrFlashButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private OcrFlashButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextSwitcher) bindings[2]);
        this.toggleIcon.setTag(null);
        if (this.labelSwitcher != null) this.labelSwitcher.setTag(null);
        ((View) bindings[0]).setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The flag can only be set through setEnabled; this method accepts no variable id.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 3 covers a changed flag (1) and a full rebind (2). With neither bit set, the icon is
        // left as it is.
        if ((dirtyFlags & 3L) != 0) {
            // This sets the activated state, not the view's enabled state, so the icon still takes
            // taps while the torch is off.
            this.toggleIcon.setActivated(mEnabled);
        }
    }
}
