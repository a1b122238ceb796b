/*
 * Stores the four views of a titled list sheet and leaves binding the list model to the subclass's
 * setListModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bririfen.BririFenViewModel;

/**
 * View holder for a titled RecyclerView list backed by a BririFenViewModel.
 */
public abstract class ListBinding4 extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  /**
   * Null until the subclass's setListModel stores a model.
   */
  public BririFenViewModel mListModel;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView recyclerView;

  public final TextView footerText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ListBinding4(Object _bindingComponent, View _root,
      TextView titleText, TextView subtitleText, RecyclerView recyclerView, TextView footerText) {
    // One local field slot lets the subclass observe one observable value.
    super(_bindingComponent, _root, 1);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }

  public abstract void setListModel(BririFenViewModel listModel);

    /** Inflates R.layout.bririfen_details_sheet, whose binding is registered as this class's implementation. */
    public static ListBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns whatever binding is registered for this layout, cast to
        // ListBinding4. With attachToRoot false, the caller must add the view itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.bririfen_details_sheet, root, attachToRoot);
    }
}
