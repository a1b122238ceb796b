/*
 * Holds a name TextView and a value TextView, and declares setters for stats, count, total, name,
 * description and a MapFilterViewModel, which a concrete subclass combines into the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mapfilter.MapFilterViewModel;
import app.mapfilter.TransitionState;

public abstract class StatValueBinding extends ViewDataBinding {

    public final TextView nameView;

    public TransitionState mStats;

    public Integer mCount;

    public Integer mTotal;

    public String mName;

    public String mDescription;

    public final TextView valueView;

    public StatValueBinding(Object bindingComponent, View root, TextView nameView, TextView valueView) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
        this.valueView = valueView;
    }

    public abstract void setStats(TransitionState stats);

    public abstract void setCount(Integer count);

    public abstract void setTotal(Integer total);

    public abstract void setName(String name);

    public abstract void setDescription(String description);

    /**
     * No field for this value is declared here; how it is stored is left to the concrete subclass.
     */
    public abstract void setDetails(MapFilterViewModel details);

}
