/*
 * Binds a password input row, a TextInputLayout holding a TextInputEditText, to a
 * FeatureFlagPasswordViewModel. The view model's error and password StateFlows are registered
 * under local ids 0 and 1 and mark bits through D. executeBindings then shows the error on the
 * layout and the password in the field, and attaches the view model's TextWatcher and
 * editor-action listener. On a full invalidate it also installs mCallback as an on-text-changed
 * hook that copies each edit into the view model's password.
 */
package app.databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.callback.TextInputCallback;
import app.featureflags.ui.FeatureFlagPasswordViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.ixvovo.app.R;

import java.util.Objects;

public final class TextInputBindingImpl extends TextInputBinding implements TextInputCallback.TextInputListener {

    /**
     * Bits: 0x1 error state, 0x2 password state, 0x4 view model, 0x8 full invalidate; -1 is
     * replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final TextInputCallback mCallback;
    /**
     * Holds the view-model watcher currently on the field so it can be removed before another is
     * added; otherwise a replaced view model's watcher would keep firing.
     */
    private TextWatcher mBoundTextWatcher;

    public TextInputBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private TextInputBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the LinearLayoutCompat root, which has no field, slot 1 the layout and slot 2
        // the field.
        super(bindingComponent, view, (TextInputLayout) bindings[1], (TextInputEditText) bindings[2]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.inputLayout.setTag(null);
        this.inputField.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new TextInputCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorState(final kotlinx.coroutines.flow.StateFlow ViewModelErrorState, final int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordState(final kotlinx.coroutines.flow.StateFlow ViewModelPasswordState, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
            // Only id 86 is handled; other ids return false, and a wrong type fails the cast.
            if (86 == variableId) {
                setViewModel((FeatureFlagPasswordViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(final FeatureFlagPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask except 0x8, so a new view model rereads both flows and
            // rebinds both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
        final FeatureFlagPasswordViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow viewModelErrorState = null;
        java.lang.String viewModelErrorStateGetValue = null;
        TextWatcher viewModelTextWatcher = null;
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        java.lang.String viewModelPasswordStateGetValue = null;
        if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorState
                    viewModelErrorState = viewModel.getErrorState();
                }
                // Routes the flow's emissions into D under local id 0. A null view model passes
                // null here, which leaves the error null and clears it on the layout; values must
                // be String or null to pass the cast.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelErrorState);

                if (viewModelErrorState != null) {
                    // read viewModel.errorState.value
                        viewModelErrorStateGetValue = (java.lang.String) viewModelErrorState.getValue();
                }
            }
            // Listeners are reread only when the view model changes or on a full invalidate, not
            // on flow emissions.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onEditorActionListener
                        viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.getTextWatcher();
                    }
                }
            if ((dirtyFlags & 0xeL) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelPasswordState = null;
                if (viewModel != null) {
                    // read viewModel.passwordState
                    viewModelPasswordState = viewModel.getPasswordState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelPasswordState);

                if (viewModelPasswordState != null) {
                    // read viewModel.passwordState.value
                        viewModelPasswordStateGetValue = (java.lang.String) viewModelPasswordState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            final TextInputLayout layout = this.inputLayout;
            // Only touch the error when it actually changed
            if (!Objects.equals(layout.getError(), viewModelErrorStateGetValue)) {
                layout.setError(viewModelErrorStateGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when the text is
            // unchanged, so an emission equal to the typed text does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelPasswordStateGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Removing first keeps at most one view-model watcher attached; if the new view model
            // supplies none, the field is left without one.
            if (mBoundTextWatcher != null) {
                this.inputField.removeTextChangedListener(mBoundTextWatcher);
            }
            mBoundTextWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.inputField.addTextChangedListener(viewModelTextWatcher);
            }
            // A null listener clears the one set before.
            this.inputField.setOnEditorActionListener(viewModelOnEditorActionListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full invalidate (0x8), installing mCallback as the on-text-changed
            // hook, apart from the view-model watcher handled above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, this.mCallback, null, null);
        }
    }

    // Typed text goes back into the view model's password, which the Done action checks.
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
        FeatureFlagPasswordViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // A null sequence is stored as an empty string; with no view model set, edits are
            // dropped.
            viewModel.getPassword().setValue(s == null ? "" : s.toString());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs mCallback, and it is also part of every other
                // mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
