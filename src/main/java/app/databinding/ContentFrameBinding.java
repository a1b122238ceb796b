/*
 * Declares a data-binding base class for the consumption_graph_month layout. It holds final
 * references to a frame container and five text labels, which a subclass hands to the constructor.
 * The static inflate method builds the layout and returns its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentFrameBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }

  public final FrameLayout container;

  public final TextView labelFive;

  public final TextView labelFour;

  public final TextView labelOne;

  public final TextView labelThree;

  public final TextView labelTwo;

  public ContentFrameBinding(Object _bindingComponent, View _root,
      FrameLayout container,
      TextView labelFive,
      TextView labelFour,
      TextView labelOne,
      TextView labelThree,
      TextView labelTwo) {
    // The last argument is the number of observable local field slots this binding tracks; zero
    // means nothing here registers for change callbacks.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }

    /** Inflates consumption_graph_month into its generated binding. */
    public static ContentFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate infers the binding type from this method's return type; when
        // attachToRoot is true, the inflated view is also added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_graph_month, root, attachToRoot);
    }
}
