/*
 * Binds one charging-session cell to a NetworkChargingViewModel: a title, an optional detail line,
 * an icon, and a station button whose charging state, text and timed state follow the view model.
 * Each of the six observable fields is registered under a local id from 0 to 5 and owns bit 1 <<
 * id in dirtyFlags. Bit 64 is the view model itself and bit 128 is a full invalidation.
 * executeBindings reads only the fields whose own bit, or bit 64 or 128, is set, and both click
 * handlers route back into onClick.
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
import callback.ClickCallback;
import app.forms.CoroutineLauncher;
import dk.ixvovo.bright.station.SpinnerButton;
import app.content.NetworkChargingViewModel;
import app.core2.ViewUtilsKt;

public final class ChargingCellBinding extends StationBinding implements ClickCallback.ClickHandler {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout2;
    public final ClickCallback chargingClickHandler;
    public final ClickCallback rootClickHandler;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only the charging_cell view is found by id, and it goes into slot 6. Slots 0 to 5 are
        // tagged views that the private constructor casts.
        VIEW_IDS.put(dk.ixvovo.app.R.id.charging_cell, 6);
    }

    public ChargingCellBinding(DataBindingComponent f, View view) {
        this(f, view, ViewDataBinding.mapBindings(f, view, 7, null, VIEW_IDS));
    }
    private ChargingCellBinding(DataBindingComponent f, View view, Object[] objArr) {
        // Slot order is 0 for the outer root, 1 for the inner layout, 2 for the icon, 3 for the
        // title, 4 for the detail text and 5 for the station button.
        super(f, view, (SpinnerButton) objArr[5], (TextView) objArr[3], (TextView) objArr[4], (ImageView) objArr[2], (ConstraintLayout) objArr[1]);
        this.stationButton.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout2 = (ConstraintLayout) objArr[0];
        this.rootLayout2.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // The ids 2 and 1 given here are the values onClick switches on. Id 2 is wired to the
        // station button and id 1 to the outer root.
        this.chargingClickHandler = new ClickCallback(this, 2);
        this.rootClickHandler = new ClickCallback(this, 1);
        // Replaces the -1 start value with 128, so the first pass binds everything, including the
        // click listeners.
        invalidateAll();
    }

    @Override
    public final boolean D(int i, int i2, Object obj) {
        boolean z = false;
        switch (i) {
            case 0:
                androidx.databinding.ObservableField observableField = (androidx.databinding.ObservableField) obj;
                // Each case marks the bit for its local field id only when the property id is 0.
                // Any other property id is ignored and reported as unhandled.
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    z = true;
                }
                return z;
            case 1:
                androidx.databinding.ObservableField observableField2 = (androidx.databinding.ObservableField) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    z = true;
                }
                return z;
            case 2:
                androidx.databinding.ObservableField observableField3 = (androidx.databinding.ObservableField) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    z = true;
                }
                return z;
            case 3:
                androidx.databinding.ObservableBoolean observableBoolean = (androidx.databinding.ObservableBoolean) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    z = true;
                }
                return z;
            case 4:
                androidx.databinding.ObservableField observableField4 = (androidx.databinding.ObservableField) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    z = true;
                }
                return z;
            case 5:
                androidx.databinding.ObservableBoolean observableBoolean2 = (androidx.databinding.ObservableBoolean) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    z = true;
                }
                return z;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean z = true;
        if (86 != i) {
            z = false;
        } else {
            setViewModel((NetworkChargingViewModel) obj);
        }
        return z;
    }

    @Override
    public final void onClick(int i) {
        boolean z = false;
        // Both id 1 and id 2 call stopSelectedSession, so a tap on the root and a tap on the
        // button do the same thing. With no view model, the tap is ignored.
        if (i != 1) {
            if (i == 2) {
                NetworkChargingViewModel networkChargingViewModel = this.mViewModel;
                if (networkChargingViewModel != null) {
                    z = true;
                }
                if (z) {
                    networkChargingViewModel.stopSelectedSession();
                }
            }
        } else {
            NetworkChargingViewModel networkChargingViewModel = this.mViewModel;
            if (networkChargingViewModel != null) {
                z = true;
            }
            if (z) {
                networkChargingViewModel.stopSelectedSession();
            }
        }
    }

    @Override 
    public final void setViewModel(NetworkChargingViewModel networkChargingViewModel) {
        this.mViewModel = networkChargingViewModel;
        synchronized (this) {
            // Bit 64 is part of every field mask in executeBindings, so a new view model causes
            // all six fields to be re-read and re-registered.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        String str;
        boolean z;
        androidx.databinding.ObservableField<String> observableField;
        String str2;
        boolean z2;
        boolean z3;
        int i = 0;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NetworkChargingViewModel networkChargingViewModel = this.mViewModel;
        String str3 = null;
        // The mask 255 covers every bit, so the block below is skipped only when nothing is dirty,
        // and then all values keep their defaults.
        long j2 = 255 & j;
        if (j2 != 0) {
            if ((j & 193) != 0) {
                androidx.databinding.ObservableField<Integer> observableField3 = networkChargingViewModel != null ? networkChargingViewModel.getIconRes() : null;
                // Registering under id 0 makes a later change of this field arrive in D as case 0,
                // which sets bit 1.
                updateRegistration(0, observableField3);
                // A missing view model or a null value unboxes to resource id 0, which is then
                // passed to setImageResourceSafe.
                i = ViewDataBinding.safeUnbox(observableField3 != null ? (Integer) observableField3.b : null);
            }
            if ((j & 194) != 0) {
                androidx.databinding.ObservableField<String> observableField4 = networkChargingViewModel != null ? networkChargingViewModel.getNameText() : null;
                updateRegistration(1, observableField4);
                if (observableField4 != null) {
                    str = (String) observableField4.b;
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 196) != 0) {
                androidx.databinding.ObservableField<String> observableField5 = networkChargingViewModel != null ? networkChargingViewModel.getDurationText() : null;
                updateRegistration(2, observableField5);
                if (observableField5 != null) {
                    str2 = (String) observableField5.b;
                } else {
                    str2 = null;
                }
                // The detail line shows unless its text is exactly empty. Null gives true and
                // stays visible, an empty string gives false and is hidden, and any non-empty text
                // gives true.
                if (!(str2 != null ? str2.isEmpty() : false)) {
                    z2 = true;
                } else {
                    z2 = false;
                }
            } else {
                str2 = null;
                z2 = false;
            }
            // Mask 224 covers bits 32, 64 and 128. The poll interval is not observed, so it is
            // refreshed only along with the authorization field or the view model.
            if ((j & 224) != 0) {
                if (networkChargingViewModel != null) {
                    // From here on, j2 no longer holds the dirty mask but the poll interval, which
                    // is 0 without a view model. Only bindTimedState below reads it.
                    j2 = networkChargingViewModel.getPollIntervalMs();
                } else {
                    j2 = 0;
                }
                androidx.databinding.ObservableBoolean observableBoolean = networkChargingViewModel != null ? networkChargingViewModel.isIdTagAuthorized() : null;
                updateRegistration(5, observableBoolean);
                if (observableBoolean != null) {
                    z3 = observableBoolean.b;
                } else {
                    z3 = false;
                }
            } else {
                z3 = false;
                j2 = 0;
            }
            if ((j & 200) != 0) {
                androidx.databinding.ObservableBoolean observableBoolean2 = networkChargingViewModel != null ? networkChargingViewModel.isVisible() : null;
                updateRegistration(3, observableBoolean2);
                if (observableBoolean2 != null) {
                    z = observableBoolean2.b;
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
            if ((j & 208) != 0) {
                if (networkChargingViewModel != null) {
                    observableField = networkChargingViewModel.getConsumptionText();
                } else {
                    observableField = null;
                }
                updateRegistration(4, observableField);
                if (observableField != null) {
                    str3 = (String) observableField.b;
                }
            }
        } else {
            str2 = null;
            str = null;
            z2 = false;
            z3 = false;
            z = false;
        }
        // The click handlers are final, so they are attached only on a full invalidation.
        if ((j & 128) != 0) {
            this.stationButton.setOnClickListener(this.chargingClickHandler);
            this.rootLayout2.setOnClickListener(this.rootClickHandler);
        }
        if ((j & 200) != 0) {
            this.stationButton.setCharging(z);
        }
        if ((j & 208) != 0) {
            this.stationButton.setText(str3);
        }
        if ((j & 224) != 0) {
            // The button and the inner layout get the same authorization flag and interval, so
            // both follow one timed state.
            CoroutineLauncher.bindTimedState(this.stationButton, z3, j2);
            CoroutineLauncher.bindTimedState(this.rootLayout, z3, j2);
        }
        if ((j & 194) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
        if ((j & 196) != 0) {
            // Visibility is set before the text, both under mask 196. For example, a change of
            // only the duration field gives j = 4, which passes mask 196 and no other, so only the
            // detail line is touched.
            ViewUtilsKt.setVisibleOrGone(this.detailText, z2);
            TextViewBindingAdapter.setText(this.detailText, str2);
        }
        if ((j & 193) != 0) {
            ViewUtilsKt.setImageResourceSafe(this.iconImage, i);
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
            // Bit 128 alone is enough for a full rebind, because every mask in executeBindings
            // includes it.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }
}
