/*
 * Binds a row with two icon buttons around a text switcher to five variables: a title, two click
 * listeners, and the expanded and enabled flags that gate the left and right icons. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose inputs changed. An icon
 * whose flag is false is drawn at 0.3 alpha, loses focusability and is marked not clickable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.ViewBindingAdapter;

@SuppressWarnings({"unchecked","deprecation"})
public final class NavButtonsBinding extends ToggleBinding5 {

    // Bits: 0x1 leftClick, 0x2 expanded, 0x4 title, 0x8 rightClick, 0x10 enabled, 0x20 full
    // rebind. The start value of -1 sets every bit, so bindings are pending until the
    // constructor's invalidateAll narrows them to 0x20.
    public long mDirtyFlags = -1L;
    public NavButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and collects 4 views into an array by binding index.
        // The casts in the private constructor must match each view's index in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private NavButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextSwitcher) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.mLayout.setTag(null);
        this.mLeftIcon.setTag(null);
        this.mRightIcon.setTag(null);
        this.mSwitcher.setTag(null);
        // Stores this binding on the root under the dataBinding id, which is where
        // DataBindingUtil.getBinding finds it.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Schedules a full rebind, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against setters running on another thread during the check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because every view's mask includes 0x20, so this bit
            // alone selects every branch.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Unlisted ids return false, telling the caller this layout has no such variable. For ids
        // 17 and 18, a null Boolean throws NullPointerException when it is unboxed for the
        // primitive setter.
        boolean variableSet = true;
            if (45 == variableId) {
                setLeftClick((android.view.View.OnClickListener) variable);
            }
            else if (17 == variableId) {
                setExpanded((java.lang.Boolean) variable);
            }
            else if (19 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (46 == variableId) {
                setRightClick((android.view.View.OnClickListener) variable);
            }
            else if (18 == variableId) {
                setEnabled((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setExpanded(boolean Expanded) {
        // Only mDirtyFlags is guarded by the lock. notifyPropertyChanged tells observers of this
        // binding which variable id changed.
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setLeftClick(android.view.View.OnClickListener LeftClick) {
        this.mLeftClick = LeftClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final void setRightClick(android.view.View.OnClickListener RightClick) {
        this.mRightClick = RightClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and zeroes the flags in one locked step, so a setter that runs during this pass
        // sets a fresh bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both alphas default to 0, but each is written to a view only under the same mask that
        // computes it.
        float leftIconAlpha = 0f;
        float rightIconAlpha = 0f;
        android.view.View.OnClickListener leftClick = mLeftClick;
        boolean expanded = mExpanded;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener rightClick = mRightClick;
        boolean enabled = mEnabled;

        // 0x23 covers leftClick, expanded and full rebind; the alpha needs only expanded or full
        // (0x22). Example: setLeftClick alone leaves 0x1, so the alpha is not recomputed, and only
        // the click binding reruns with the current expanded value.
        if ((dirtyFlags & 0x23L) != 0) {
                if ((dirtyFlags & 0x22L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: setExpanded(false) leaves 0x2, so leftIconAlpha becomes 0.3f; with true
                // it becomes 1f.
                if((dirtyFlags & 0x22L) != 0) {
                    // read expanded ? 1f : 0.3f
                    leftIconAlpha = (expanded) ? 1f : 0.3f;
                }
        }
        // Mirrors the left side for the right icon: 0x38 covers rightClick, enabled and full
        // rebind, and 0x30 covers enabled and full rebind.
        if ((dirtyFlags & 0x38L) != 0) {
                if ((dirtyFlags & 0x30L) != 0) {
                    if(enabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x30L) != 0) {
                    // read enabled ? 1f : 0.3f
                    rightIconAlpha = (enabled) ? 1f : 0.3f;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // setAlpha needs API 11, hence the check on the SDK level the app was built for.
            if (getBuildSdkInt() >= 11) {
                this.mLeftIcon.setAlpha(leftIconAlpha);
            }
            this.mLeftIcon.setFocusable(expanded);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Sets the listener and the clickable state together. Passing expanded as clickable
            // keeps the listener attached but marks the icon not clickable while it is collapsed.
            ViewBindingAdapter.setOnClick(this.mLeftIcon, leftClick, expanded);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.mRightIcon.setAlpha(rightIconAlpha);
            }
            this.mRightIcon.setFocusable(enabled);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapter.setOnClick(this.mRightIcon, rightClick, enabled);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // TextSwitcher.setText moves to the next child using the switcher's animations, so
            // each title change animates.
            this.mSwitcher.setText(title);
        }
    }
}
