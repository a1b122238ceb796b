/*
 * Binds a system alert dialog layout to a SystemAlertDialogViewModel, so that the title, message,
 * icon, button text and the choice of visible button follow the model's observable fields. One
 * long, mDirtyFlags, records what changed. D sets bits 1 to 16 when one of the five observables
 * registered in executeBindings reports a change, setAction sets bit 32, and invalidateAll sets
 * bit 64 for the full setup pass. executeBindings takes and clears that mask under the object
 * lock, re-reads and re-registers only the fields whose bits are set, and then writes to the
 * matching views. Clicks on both buttons come back through handleCallback to the model's listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.core2.ViewUtilsKt;
import app.systemalert.SystemAlertDialogViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import dk.ixvovo.bright.alert.model.SystemAlertType;

public final class AlertButtonsBinding extends SystemAlertDialogBinding implements ClickCallback.ClickHandler {
    /**
     * Holds layout ids that have no binding expression, mapped to their slot in the array that
     * mapBindings fills: background goes to slot 6 and button_barrier to slot 7. Both lie outside
     * slots 0 to 5, which the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 64 before
     * any binding pass reads it.
     */
    public long mDirtyFlags = -1L;

    /**
     * Click listener carrying id 1, installed on the alert button; handleCallback receives that
     * id.
     */
    public final ClickCallback mCallback1;

    /**
     * Click listener carrying id 2, installed on the update button.
     */
    public final ClickCallback mCallback2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(dk.ixvovo.app.R.id.background, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.button_barrier, 7);
    }

    public AlertButtonsBinding(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings walks the inflated tree into an 8-element array, enough for slots 0 to 7
        // including the two ids in sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8,
                null, sViewsWithIds));
    }

    // The views are looked up once and handed on to the superclass.
    private AlertButtonsBinding(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // Slots 3, 2, 4, 5 and 1 go to the superclass in that order; slot 0, the root
        // ConstraintLayout, is only untagged below.
        super(dataBindingComponent, root, (TextView) objArr[3], (TextView) objArr[2], (Button) objArr[4],
                (Button) objArr[5], (ImageView) objArr[1]);
        // Clears the layout tags that mapBindings used to find each bound view.
        this.mMessageView.setTag(null);
        this.mTitleView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.mAlertButton.setTag(null);
        this.mUpdateButton.setTag(null);
        this.mIconView.setTag(null);
        // Storing this binding under the dataBinding tag lets it be looked up later from the root
        // view.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // The callbacks are built before invalidateAll, so the first pass, run because bit 64 is
        // set, has them ready to attach.
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean D(int i, int i2, Object obj) {
        switch (i) {
            case 0:
                ObservableField<String> observableField = (ObservableField<String>) (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                ObservableField<SystemAlertType> observableField2 = (ObservableField<SystemAlertType>) (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 2:
                ObservableInt observableInt = (ObservableInt) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 3:
                ObservableField<String> observableField3 = (ObservableField<String>) (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 4:
                ObservableField<String> observableField4 = (ObservableField<String>) (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (86 != i) {
            return false;
        }
        setAction((SystemAlertDialogViewModel) obj);
        return true;
    }

    @Override
    public final void handleCallback(int i) {
        if (i != 1) {
            if (i == 2) {
                SystemAlertDialogViewModel systemAlertDialogViewModel = this.mAction;
                if (systemAlertDialogViewModel != null && systemAlertDialogViewModel.listener != null) {
                    systemAlertDialogViewModel.listener.onDismiss2();
                }
            }
        } else {
            SystemAlertDialogViewModel systemAlertDialogViewModel = this.mAction;
            if (systemAlertDialogViewModel != null && systemAlertDialogViewModel.listener != null) {
                systemAlertDialogViewModel.listener.onDismiss2();
            }
        }
    }

    @Override
    public final void setAction(SystemAlertDialogViewModel systemAlertDialogViewModel) {
        this.mAction = systemAlertDialogViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        ObservableField<String> observableField;
        ObservableField<SystemAlertType> observableField2;
        String str;
        boolean z;
        ObservableInt observableInt;
        ObservableField<String> observableField3;
        ObservableField<String> observableField4;
        SystemAlertType systemAlertType;
        String str2;
        // Taking and zeroing the flags inside the lock means a change that arrives during the pass
        // sets fresh bits for another pass instead of being wiped.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SystemAlertDialogViewModel systemAlertDialogViewModel = this.mAction;
        String str3 = null;
        int i = 0;
        boolean z2 = false;
        // 127 covers all seven bits; if none is set, only the defaults in the else branch apply,
        // and no view-writing mask below can match.
        if ((127 & j) != 0) {
            // 97 is 64, 32 and 1 combined. updateRegistration(0, ...) moves the change listener to
            // the current model's buttonText, or drops it when there is no model.
            if ((j & 97) != 0) {
                if (systemAlertDialogViewModel != null) {
                    ObservableField<String> observableField5 = systemAlertDialogViewModel.buttonText;
                    observableField = observableField5;
                } else {
                    observableField = null;
                }
                updateRegistration(0, observableField);
                if (observableField != null) {
                    str = (String) observableField.mValue;
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            // 98 is 64, 32 and 2. After the swap, z2 means show the alert button and z means show
            // the update button. For example, FORCED_UPDATE gives alert false and update true,
            // while SYSTEM_ALERT gives the reverse; a null or other type gives false to both.
            if ((j & 98) != 0) {
                if (systemAlertDialogViewModel != null) {
                    observableField2 = systemAlertDialogViewModel.alertType;
                } else {
                    observableField2 = null;
                }
                updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    systemAlertType = (SystemAlertType) observableField2.mValue;
                } else {
                    systemAlertType = null;
                }
                boolean z3 = systemAlertType == SystemAlertType.SYSTEM_ALERT;
                if (systemAlertType == SystemAlertType.FORCED_UPDATE) {
                    z2 = true;
                }
                z = z2;
                z2 = z3;
            } else {
                z = false;
            }
            // 100 is 64, 32 and 4; the icon resource stays 0 when there is no model or field.
            if ((j & 100) != 0) {
                if (systemAlertDialogViewModel != null) {
                    observableInt = systemAlertDialogViewModel.iconRes;
                } else {
                    observableInt = null;
                }
                updateRegistration(2, observableInt);
                if (observableInt != null) {
                    i = observableInt.mValue;
                }
            }
            // 104 is 64, 32 and 8, for the title; a missing model leaves the title text null.
            if ((j & 104) != 0) {
                if (systemAlertDialogViewModel != null) {
                    observableField3 = systemAlertDialogViewModel.title;
                } else {
                    observableField3 = null;
                }
                updateRegistration(3, observableField3);
                if (observableField3 != null) {
                    str2 = (String) observableField3.mValue;
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            // 112 is 64, 32 and 16, for the message; str3 keeps its null default when the field is
            // missing.
            if ((j & 112) != 0) {
                if (systemAlertDialogViewModel != null) {
                    observableField4 = systemAlertDialogViewModel.message;
                } else {
                    observableField4 = null;
                }
                updateRegistration(4, observableField4);
                if (observableField4 != null) {
                    str3 = (String) observableField4.mValue;
                }
            }
        } else {
            z = false;
            str = null;
            i = 0;
            str2 = null;
        }
        if ((j & 112) != 0) {
            TextViewBindingAdapter.setText(this.mMessageView, str3);
        }
        if ((j & 104) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, str2);
        }
        // Bit 64 is set only by invalidateAll, so the listeners and the bottom margins, taken from
        // the unit dimension, are applied on full invalidation and not on each model change.
        if ((j & 64) != 0) {
            this.mAlertButton.setOnClickListener(this.mCallback1);
            ViewUtilsKt.applyBottomMargin(this.mAlertButton,
                    this.mAlertButton.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
            this.mUpdateButton.setOnClickListener(this.mCallback2);
            ViewUtilsKt.applyBottomMargin(this.mUpdateButton,
                    this.mUpdateButton.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
        }
        if ((j & 97) != 0) {
            TextViewBindingAdapter.setText(this.mAlertButton, str);
        }
        if ((j & 98) != 0) {
            ViewUtilsKt.setVisibleOrInvisible(this.mAlertButton, z2);
            ViewUtilsKt.setVisibleOrInvisible(this.mUpdateButton, z);
        }
        if ((j & 100) != 0) {
            ViewUtilsKt.setImageResourceSafe(this.mIconView, i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }
}
