/*
 * Draws the charging page from a ChargingViewModel and starts the stop-confirm action when the
 * spinner button is tapped. Every kind of change uses one dirty bit: setStation, invalidateAll and
 * a change in any registered observable all set bit 1, and executeBindings then rebuilds the whole
 * page. Each pass re-registers the station's texts in slots 0 to 6 and its flags in slots 7 to 10,
 * so the listeners follow the current station.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core2.ViewUtilsKt;
import app.station.ChargeStopConfirmAction;
import app.station.ChargingViewModel;
import dk.ixvovo.bright.station.SpinnerButton;

/**
 * Binding of station_info_step_charging_item, the charging page of the charge flow: the page's
 * title and text, the time charged, the energy, the price so far and the address, the message
 * while the charge ends, and the stop button (which asks to confirm the stop).
 */
public final class StationInfoStepChargingItemBinding extends SpinnerStationBinding {

    /**
     * -1 is non-zero, so the first pass runs. Only zero versus non-zero matters in this class.
     */
    private long mDirtyFlags = -1L;

    public StationInfoStepChargingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private StationInfoStepChargingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (Group) bindings[7], (Group) bindings[8], (SpinnerButton) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11]);
        // Clears the tag of every mapped view in the 13 slots. Null entries fail the instanceof
        // test and are skipped.
        for (Object view : bindings) {
            if (view instanceof View) ((View) view).setTag(null);
        }
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // mStation is read when tapped, so a tap before a station is set does nothing.
        this.spinnerButton.setOnClickListener(v -> {
            ChargingViewModel station = mStation;
            if (station != null) new ChargeStopConfirmAction(station).invoke();
        });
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (fieldId 0) count. The slot is not checked because every slot
        // maps to the same bit.
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (86 != variableId) return false;
        setStation((ChargingViewModel) variable);
        return true;
    }

    @Override
    public void setStation(ChargingViewModel station) {
        this.mStation = station;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    private String text(int slot, ObservableField<String> field) {
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }

    private boolean flag(int slot, ObservableBoolean field) {
        updateRegistration(slot, field);
        return field != null && field.get();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Returns early when nothing is marked, leaving the views and registrations untouched.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        ChargingViewModel station = mStation;
        // With no station, the views keep their last values and the earlier registrations stay in
        // place.
        if (station == null) return;
        TextViewBindingAdapter.setText(this.titleText, text(0, station.getTitle()));
        TextViewBindingAdapter.setText(this.subtitleText, text(1, station.getText()));
        TextViewBindingAdapter.setText(this.stepText, text(2, station.getTimeLeftText()));
        TextViewBindingAdapter.setText(this.valueText, text(3, station.footerText));
        // The price is wrapped in the charge_flow_charging_price string only when present. A null
        // field or value leaves the text empty.
        String price = text(4, station.remainingText);
        TextViewBindingAdapter.setText(this.leftText, price == null ? null : this.leftText.getResources().getString(dk.ixvovo.app.R.string.charge_flow_charging_price, price));
        TextViewBindingAdapter.setText(this.rightText, text(5, station.warningText));
        TextViewBindingAdapter.setText(this.statusText, text(6, station.getMessage()));
        boolean ending = flag(7, station.getShowProgress());
        boolean done = flag(8, station.getShowDone());
        // The non-short-circuit | ensures slots 9 and 10 are both registered on every pass. The
        // button is wanted when either flag is on.
        boolean stop = flag(9, station.getShowStopButton()) | flag(10, station.getShowInfoButton());
        // The end-of-charge message shows only while the progress flag is on.
        ViewUtilsKt.setVisibleOrGone(this.statusText, ending);
        // The two groups are mutually exclusive: done shows the idle group and hides the charging
        // group.
        ViewUtilsKt.setVisibleOrGone(this.chargingGroup, !done);
        ViewUtilsKt.setVisibleOrGone(this.idleGroup, done);
        // For example, stop true, ending false and done false shows the button. Once ending or
        // done turns true, it is hidden even with stop still on.
        ViewUtilsKt.setVisibleOrGone(this.spinnerButton, stop && !ending && !done);
    }
}
