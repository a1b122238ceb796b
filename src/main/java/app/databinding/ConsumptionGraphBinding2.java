/*
 * Abstract binding for the consumption graph page. The page holds four graph views (week, month,
 * quarter and year) inside one constraint layout, and setTimePeriod takes the selected TimePeriod.
 * The static inflate method inflates the consumption_graph_page layout through DataBindingUtil. It
 * returns the generated binding typed as this class.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.consumption.graph.ConsumptionGraphMonth;
import dk.ixvovo.bright.consumption.graph.ConsumptionGraphQuarter;
import dk.ixvovo.bright.consumption.graph.ConsumptionGraphWeek;
import dk.ixvovo.bright.consumption.graph.ConsumptionGraphYear;
import dk.ixvovo.bright.consumption.model.TimePeriod;

public abstract class ConsumptionGraphBinding2 extends ViewDataBinding {
    /**
     * Assigned in a static initializer rather than inline, so in Java it is not a constant
     * expression and other classes read the field instead of inlining 0.
     */
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public ConsumptionGraphBinding2(Object f, View view, ConsumptionGraphMonth consumptionGraphMonth, ConsumptionGraphQuarter consumptionGraphQuarter, ConsumptionGraphWeek consumptionGraphWeek, ConsumptionGraphYear consumptionGraphYear, ConstraintLayout constraintLayout) {
        super(f, view, 0);
        this.graphMonth = consumptionGraphMonth;
        this.graphQuarter = consumptionGraphQuarter;
        this.graphWeek = consumptionGraphWeek;
        this.graphYear = consumptionGraphYear;
        this.constraintLayout = constraintLayout;
    }

    public final ConsumptionGraphMonth graphMonth;
    public final ConsumptionGraphQuarter graphQuarter;
    public final ConsumptionGraphWeek graphWeek;
    public final ConsumptionGraphYear graphYear;
    public final ConstraintLayout constraintLayout;
    public TimePeriod mTimePeriod;

    public abstract void setTimePeriod(TimePeriod timePeriod);

    /** Inflates consumption_graph_page into its generated binding. */
    public static ConsumptionGraphBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic in its return type, so the result is cast here to
        // this class. A layout whose generated binding is not a subclass fails with a
        // ClassCastException at this return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_graph_page, root, attachToRoot);
    }
}
