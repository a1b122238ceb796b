/*
 * Declares a data-binding base class for a scrolling list screen. It holds two buttons, an image,
 * a recycler view and a nested scroll view, plus a presenter that a concrete subclass sets through
 * setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.power.ZoneSelectorSheet;

public abstract class ListScreenBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }

  public final Button primaryButton;

  public final Button secondaryButton;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  /**
   * Set from setPresenter; this class leaves the storing and the rebind to the concrete subclass.
   */
  public ZoneSelectorSheet mPresenter;

  /**
   * The parameter order differs from the field order: scrollView comes fourth and recyclerView
   * fifth, so callers must pass them in that order.
   */
  public ListScreenBinding(Object _bindingComponent, View _root,
      Button primaryButton,
      Button secondaryButton,
      ImageView imageView,
      NestedScrollView scrollView,
      RecyclerView recyclerView) {
    // One observable local field slot is reserved for the subclass to register.
    super(_bindingComponent, _root, 1);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  public abstract void setPresenter(ZoneSelectorSheet Presenter);
}
