/*
 * Binds a tutorial step's title and text into two text views inside a constraint layout. setUser
 * stores the step, sets bit 0x1 and requests a rebind. executeBindings reads both strings from the
 * step and writes them, and on a full rebind it also applies status-bar padding to the name view.
 * Only variable id 86 is accepted.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;
import app.station.TutorialStep;

@SuppressWarnings({"unchecked","deprecation"})
public final class TitleBinding3 extends UserBinding {

    // Bits: 0x1 means the user changed and 0x2 means a full rebind. The start value of -1 keeps
    // every bit set until invalidateAll narrows it to 0x2.
    public long mDirtyFlags = -1L;
    public TitleBinding3(DataBindingComponent bindingComponent, View root) {
        // Collects 3 views by binding index. The casts in the private constructor must match each
        // view's index in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private TitleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , bindingComponent
            );
        this.mNameView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mLayout.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setUser((TutorialStep) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setUser(TutorialStep User) {
        // No equality check is made: storing the same step again still marks it dirty and triggers
        // a rebind.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null step leaves both strings null, and they are still written, which clears the text
        // the views showed.
        java.lang.String userText = null;
        java.lang.String userTitle = null;
        TutorialStep user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.text
                    userText = user.getText();
                    // read user.title
                    userTitle = user.getTitle();
                }
        }
        // Uses the same mask as the read, so both views update together whenever a step change or
        // a full rebind is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mNameView, userTitle);
            TextViewBindingAdapter.setText(this.mSubtitleView, userText);
        }
        // Padding is applied only under the full-rebind bit, that is, on the first pass after
        // construction and after any later invalidateAll, and not on each setUser.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtilsKt.applyStatusBarPadding(this.mNameView, true);
        }
    }
}
