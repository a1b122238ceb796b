/*
 * Abstract binding for one connector group row, with name, detail and status TextViews inside a
 * ConstraintLayout, plus an mGroup variable declared alongside the abstract setGroup. The
 * constructor gives ViewDataBinding zero observable slots, so no observable fields are tracked at
 * this level. The static inflate method builds an instance from roaming_connector_group_item
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.roaming.model.ConnectorGroup;

public abstract class ConnectorGroupBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * Starts null; nothing in this class assigns it.
   */
  public ConnectorGroup mGroup;

  public final TextView nameView;

  public final TextView detailView;

  public final TextView statusView;

  public final ConstraintLayout container;

  static {
    NONE = 0;
  }

  public ConnectorGroupBinding(Object _bindingComponent, View _root, TextView nameView,
      TextView detailView, TextView statusView, ConstraintLayout container) {
    super(_bindingComponent, _root, 0);
    this.nameView = nameView;
    this.detailView = detailView;
    this.statusView = statusView;
    this.container = container;
  }

  public abstract void setGroup(ConnectorGroup group);

    /** Inflates R.layout.roaming_connector_group_item, whose binding is registered as this class's implementation. */
    public static ConnectorGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.roaming_connector_group_item, root, attachToRoot);
    }
}
