/*
 * Declares a consumption graph layout with a container and four quadrant text views; the 0 passed
 * upward shows it has no observable fields. The static inflate goes through DataBindingUtil, which
 * creates the concrete binding for the layout, so callers get a ready GraphBinding2.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GraphBinding2 extends ViewDataBinding {

    public static final int ROOT_FLAG;
    public final FrameLayout graphContainer;
    public final TextView quadrantOne;
    public final TextView quadrantTwo;
    public final TextView quadrantThree;
    public final TextView quadrantFour;

    public GraphBinding2(Object bindingComponent, View view, FrameLayout graphContainer, TextView quadrantOne, TextView quadrantTwo, TextView quadrantThree, TextView quadrantFour) {
        super(bindingComponent, view, 0);
        this.graphContainer = graphContainer;
        this.quadrantOne = quadrantOne;
        this.quadrantTwo = quadrantTwo;
        this.quadrantThree = quadrantThree;
        this.quadrantFour = quadrantFour;
    }

    static {
        ROOT_FLAG = 0;
    }

    /** Inflates consumption_graph_year into its generated binding. */
    public static GraphBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null when attachToRoot is false, as with LayoutInflater.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_graph_year, root, attachToRoot);
    }
}
