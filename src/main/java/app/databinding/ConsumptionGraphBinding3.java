/*
 * Shows at most one of four period graphs (week, month, quarter or year), chosen by a TimePeriod
 * variable. setTimePeriod stores the value and sets a dirty bit. executeBindings then compares the
 * value with the four constants and makes each graph visible or invisible. No observables are
 * registered, so D always reports no change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.consumption.graph.ConsumptionGraphMonth;
import dk.ixvovo.bright.consumption.graph.ConsumptionGraphQuarter;
import dk.ixvovo.bright.consumption.graph.ConsumptionGraphWeek;
import dk.ixvovo.bright.consumption.graph.ConsumptionGraphYear;
import dk.ixvovo.bright.consumption.model.TimePeriod;

import app.core2.ViewUtilsKt;

public final class ConsumptionGraphBinding3 extends ConsumptionGraphBinding2 {
    /**
     * 0x1 means a time period was set and 0x2 a full rebind is due. executeBindings clears both
     * under the lock.
     */
    public long dirtyFlags = -1L;

    public ConsumptionGraphBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    /**
     * Slot 0 is the container, and slots 1 to 4 are the week, month, quarter and year graphs. This
     * differs from the order of the super arguments, so each cast must stay with its own index.
     */
    private ConsumptionGraphBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
              , (ConsumptionGraphMonth) bindings[2]
              , (ConsumptionGraphQuarter) bindings[3]
              , (ConsumptionGraphWeek) bindings[1]
              , (ConsumptionGraphYear) bindings[4]
              , (ConstraintLayout) bindings[0]);
        graphMonth.setTag(null);
        graphQuarter.setTag(null);
        graphWeek.setTag(null);
        graphYear.setTag(null);
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A full rebind is 0x2, which the 0x3 mask in executeBindings includes.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 80 is accepted; every other id returns false.
        if (80 == variableId) {
            setTimePeriod((TimePeriod) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTimePeriod(@Nullable TimePeriod TimePeriod) {
        this.mTimePeriod = TimePeriod;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimePeriod timePeriod = mTimePeriod;
        boolean timePeriodEqualsTimePeriodYearJavaLangObjectNull = false;
        boolean timePeriodEqualsTimePeriodWeek = false;
        boolean timePeriodEqualsTimePeriodMonth = false;
        boolean timePeriodEqualsTimePeriodQuarter = false;

        // A null period, or one that matches none of the four constants, leaves every flag false,
        // so all four graphs become invisible. For example, MONTH sets only the month flag, which
        // shows graphMonth and hides the other three.
        if ((dirtyFlags & 0x3L) != 0) {
            if (timePeriod != null) {
                timePeriodEqualsTimePeriodYearJavaLangObjectNull = (timePeriod.equals(TimePeriod.YEAR));
                timePeriodEqualsTimePeriodWeek = (timePeriod.equals(TimePeriod.WEEK));
                timePeriodEqualsTimePeriodQuarter = (timePeriod.equals(TimePeriod.QUARTER));
                timePeriodEqualsTimePeriodMonth = (timePeriod.equals(TimePeriod.MONTH));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four graphs are updated on every pass, so the graph shown for the previous
            // period is hidden when the period changes.
            ViewUtilsKt.setVisibleOrInvisible(this.graphMonth, timePeriodEqualsTimePeriodMonth);
            ViewUtilsKt.setVisibleOrInvisible(this.graphQuarter, timePeriodEqualsTimePeriodQuarter);
            ViewUtilsKt.setVisibleOrInvisible(this.graphWeek, timePeriodEqualsTimePeriodWeek);
            ViewUtilsKt.setVisibleOrInvisible(this.graphYear, timePeriodEqualsTimePeriodYearJavaLangObjectNull);
        }
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Returns false for every slot, since this binding registers no observables.
        return false;
    }
    
}
