/*
 * Holds the views of a weekly graph, a FrameLayout container and one TextView per weekday, with no
 * bound variables. The static inflate method builds the binding from the consumption_graph_week
 * layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WeekGraphBinding
  extends ViewDataBinding
{
  public static final int defaultFlag = 0;
  public final TextView friText;
  public final FrameLayout graphContainer;
  public final TextView monText;
  public final TextView satText;
  public final TextView sunText;
  public final TextView thuText;
  public final TextView tueText;
  public final TextView wedText;
  
  /**
   * Parameters follow the alphabetical field order, not weekday order: friday first, then the
   * container, monday, saturday, sunday, thursday, tuesday and wednesday. Callers must pass the
   * views in this order, since the compiler cannot tell the TextViews apart.
   */
  public WeekGraphBinding(Object paramObject, View paramView, TextView paramTextView1, FrameLayout paramFrameLayout, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7)
  {
    super(paramObject, paramView, 0);
    friText = paramTextView1;
    graphContainer = paramFrameLayout;
    monText = paramTextView2;
    satText = paramTextView3;
    sunText = paramTextView4;
    thuText = paramTextView5;
    tueText = paramTextView6;
    wedText = paramTextView7;
  }

    /** Inflates consumption_graph_week into its generated binding. */
    public static WeekGraphBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic inflate call casts implicitly, so a layout tied to another binding class
        // fails here with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_graph_week, root, attachToRoot);
    }
}
