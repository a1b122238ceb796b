/*
 * Binds a roaming charge dialog to a RoamingStationViewModel set through setDialogState. From four
 * fields of the model it builds a title from the selected display id, a description, a processing
 * flag and a stopping flag. In mDirtyFlags, bits 1, 2, 4 and 8 stand for those four fields, 16 for
 * the model itself and 32 for the one-time setup. D sets the field bits, and i() reads and clears
 * the mask, then updates only the affected views. Three ClickCallbacks, for the icon and the two
 * buttons, go through handleClick to the model's callbacks object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import app.roaming.station.RoamingStationViewModel;
import app.station.ScanViewBindings;

public final class RoamingChargeErrorBinding extends DialogBinding implements ClickCallback.ClickHandler {

    // Views that have an id but no binding expression, keyed to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.ixvovo.app.R.id.error_illustration, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.error_warning_icon, 7);
        sViewsWithIds.put(dk.ixvovo.app.R.id.error_title, 8);
        sViewsWithIds.put(dk.ixvovo.app.R.id.error_description, 9);
    }

    /**
     * -1 sets every bit until x() in the constructor replaces the mask with 32.
     */
    public long mDirtyFlags = -1L;
    // The views of the base class under the names this binding uses for them.
    public final ImageView actionIcon;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView descriptionText;
    public final ConstraintLayout contentLayout;
    /**
     * Source ids as wired in i(): the icon uses id 3, which leads to showConnectorSheet. The
     * primary button uses id 1, which leads to onRetry. The secondary button uses id 2, which
     * leads to showConnectorDetails.
     */
    public final ClickCallback mRetryListener;
    public final ClickCallback mAgreeListener;
    public final ClickCallback mCancelListener;

    public RoamingChargeErrorBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The array is indexed 0 to 9. Indices 0 to 5 are cast to the root layout, title,
        // description, the two buttons and the icon, and 6 to 9 are the id-only views listed
        // above.
        this(component, view, ViewDataBinding.C(component, view, 10, null, sViewsWithIds));
    }

    private RoamingChargeErrorBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (ImageView) bindings[5],
                (Button) bindings[3],
                (Button) bindings[4],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        // These copy the base-class references, so both names point to the same view objects.
        actionIcon = iconView;
        primaryButton = positiveButton;
        secondaryButton = negativeButton;
        descriptionText = messageText;
        contentLayout = rootLayout;
        this.actionIcon.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.descriptionText.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Created before x() so they exist when i() installs them for bit 32.
        mRetryListener = new ClickCallback(this, 3);
        mAgreeListener = new ClickCallback(this, 1);
        mCancelListener = new ClickCallback(this, 2);
        x();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        boolean field = false;
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        field = true;
                    }
                }
                return field;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                        field = true;
                    }
                }
                return field;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        field = true;
                    }
                }
                return field;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                        field = true;
                    }
                }
                return field;
            }
        }
        return false;
    }

    @Override
    public final boolean T(int variableId, Object value) {
        if (86 == variableId) {
            setDialogState((RoamingStationViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                RoamingStationViewModel dialogState = mDialogState;
                if (dialogState != null) {
                    RoamingStationViewModel.RoamingStationCallbacks listener = dialogState.callbacks;
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
                break;
            }
            case 2: {
                RoamingStationViewModel dialogState = mDialogState;
                if (dialogState != null) {
                    RoamingStationViewModel.RoamingStationCallbacks listener = dialogState.callbacks;
                    if (listener != null) {
                        listener.showConnectorDetails();
                    }
                }
                break;
            }
            case 3: {
                RoamingStationViewModel dialogState = mDialogState;
                if (dialogState != null) {
                    RoamingStationViewModel.RoamingStationCallbacks listener = dialogState.callbacks;
                    if (listener != null) {
                        listener.showConnectorSheet();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void setDialogState(RoamingStationViewModel dialogState) {
        mDialogState = dialogState;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        h(86);
        I();
    }

    @Override
    public final void i() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoamingStationViewModel dialogState = mDialogState;
        boolean isStopping = false;
        boolean isProcessing;
        String title;
        String description;
        // 63 covers every bit. With none set, the strings stay null and both flags stay false.
        if ((dirtyFlags & 63) != 0) {
            // 49 = 1 + 16 + 32: the description changed, the model changed, or this is the first
            // pass. For example, when only the display id changes the mask is 4, so of the field
            // blocks only the title block (mask 52) runs.
            if ((dirtyFlags & 49) != 0) {
                androidx.databinding.m_2 descriptionField;
                if (dialogState != null) {
                    descriptionField = dialogState.selectedChargerDescription;
                } else {
                    descriptionField = null;
                }
                // Called with local id 0 even when the field is null, the same id D maps to bit 1.
                Z(0, descriptionField);
                if (descriptionField != null) {
                    description = (String) descriptionField.b;
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 50) != 0) {
                androidx.databinding.l_2 processingField;
                if (dialogState != null) {
                    processingField = dialogState.isProcessing;
                } else {
                    processingField = null;
                }
                Z(1, processingField);
                if (processingField != null) {
                    isProcessing = processingField.b;
                } else {
                    isProcessing = false;
                }
            } else {
                isProcessing = false;
            }
            if ((dirtyFlags & 52) != 0) {
                androidx.databinding.m_2 displayIdField;
                if (dialogState != null) {
                    displayIdField = dialogState.selectedDisplayId;
                } else {
                    displayIdField = null;
                }
                Z(2, displayIdField);
                // A null model or field gives a null id, which is still passed to the format, so
                // the title is built in every pass that reaches this block.
                String displayId = displayIdField != null ? (String) displayIdField.b : null;
                title = titleText.getResources()
                        .getString(dk.ixvovo.app.R.string.roaming_charge_flow_selected_charger_title, displayId);
            } else {
                title = null;
            }
            // isStopping is already false from its declaration, so this block needs no else
            // branch.
            if ((dirtyFlags & 56) != 0) {
                androidx.databinding.l_2 stoppingField;
                if (dialogState != null) {
                    stoppingField = dialogState.isStopping;
                } else {
                    stoppingField = null;
                }
                Z(3, stoppingField);
                if (stoppingField != null) {
                    isStopping = stoppingField.b;
                }
            }
        } else {
            isProcessing = false;
            title = null;
            description = null;
        }
        // The three click listeners are installed only on the first pass.
        if ((dirtyFlags & 32) != 0) {
            actionIcon.setOnClickListener(mRetryListener);
            primaryButton.setOnClickListener(mAgreeListener);
            secondaryButton.setOnClickListener(mCancelListener);
        }
        if ((dirtyFlags & 56) != 0) {
            // The stopping flag sets the loading state of the secondary button.
            ViewUtilsKt.setButtonLoading(secondaryButton, isStopping);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(descriptionText, description);
        }
        if ((dirtyFlags & 50) != 0) {
            // Clickable, focusable and the animated visibility all take isProcessing in the same
            // pass, so they agree after every update.
            contentLayout.setClickable(isProcessing);
            contentLayout.setFocusable(isProcessing);
            ScanViewBindings.animateVisibility(contentLayout, isProcessing, null, null, null, null);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public final boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void x() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        I();
    }
}
